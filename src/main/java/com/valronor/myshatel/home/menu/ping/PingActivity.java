/*
 * Runs a ping against the address the user typed and shows each line it emits, newest first, in a
 * RecyclerView. One button toggles between starting and stopping. A start subscribes to
 * NetworkManager's ping Observable on the io scheduler, with results delivered on the main thread.
 * The isPinging flag and the button label together track whether a run is active. pingResults is
 * the very list the adapter displays, so every change to it is followed by notifyDataSetChanged,
 * and onStop ends any run so it does not outlive the stopped screen.
 */
package com.valronor.myshatel.home.menu.ping;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Valronor.myshatel.R;
import com.valronor.myshatel.core.base.BaseActivity;
import com.valronor.myshatel.core.network.NetworkManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class PingActivity extends BaseActivity {

    private PingAdapter adapter;
    /**
     * True from a start tap until the next stop tap, error, completion or onStop; it decides
     * whether the next tap starts or stops.
     */
    private boolean isPinging;

    private final List<String> pingResults = new ArrayList<>();

    /**
     * Holds the most recent run's subscription; it is left in place after being disposed.
     */
    private Disposable pingSubscription ;

    private static void onPingClick(PingActivity activity, View it) {
      String address = ((EditText) activity.findViewById(R.id.pingAddressInput)).getText().toString();
      // Any earlier run is disposed first on every tap, so a start never leaves two pings feeding
      // the same list.
      if (activity.pingSubscription != null) {
          Disposable disposable = activity.pingSubscription;
        disposable.dispose();
      }
      // A tap while running only stops: the subscription was already disposed above, so resetting
      // the label and flag is all that remains.
      if (activity.isPinging) {
        ((TextView) activity.findViewById(R.id.pingStartButton)).setText( "شروع");
        activity.isPinging = false;
      } else {
        ((TextView) activity.findViewById(R.id.pingStartButton)).setText( "توقف");
        activity.isPinging = true;

        // subscribeOn moves the ping work onto an io thread, and observeOn brings each emitted
        // line back to the main thread, where the list and views may be touched.
        Observable<String> pingObservable = NetworkManager.INSTANCE.ping(address)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            ;

        // Puts each ping line at the top of the list
        class PingResultHandler extends Lambda implements Function1 {

            PingResultHandler(){
                super(1);
            }

          @Override
          public Object invoke(Object o1) {
            onResult(
                (String) o1
            );

              return Unit.INSTANCE;
          }

          public  void onResult(String v) {
                // Inserting at index 0 keeps the newest line on top; for example, after lines A
                // then B arrive the list reads B, A.
                activity.pingResults.add(0, v);
                RecyclerView.Adapter listAdapter = activity.adapter;
                listAdapter.notifyDataSetChanged();
            }

        }

        // Errors and completion return the button to its start state
        activity.pingSubscription = SubscribersKt.subscribeBy(pingObservable, new Function1() {
            @Override
            public Object invoke(Object o) {
                Toast.makeText(activity, String.valueOf(((Throwable) o).getMessage()), Toast.LENGTH_SHORT).show();
                ((TextView) activity.findViewById(R.id.pingStartButton)).setText( "شروع");
                activity.isPinging = false;
                return Unit.INSTANCE;
            }
        }, new Function0() {
            @Override
            public Object invoke() {
                ((TextView) activity.findViewById(R.id.pingStartButton)).setText( "شروع");
                activity.isPinging = false;
                return Unit.INSTANCE;
            }
        }, new PingResultHandler() );
      }
    }

    private static void onClearClick(PingActivity activity, View it) {
      // Clearing does not stop a running ping, so new lines keep appearing at the top afterwards.
      activity.pingResults.clear();
      RecyclerView.Adapter listAdapter = activity.adapter;
      listAdapter.notifyDataSetChanged();
    }

    private static void onBackClick(PingActivity activity, View it) {
      activity.onBackPressed();
    }

    private void setupRecyclerView() {
      ((RecyclerView) findViewById(R.id.pingResultsList)).setLayoutManager(new LinearLayoutManager(this));
      ((RecyclerView) findViewById(R.id.pingResultsList)).setHasFixedSize(true);
      // The adapter receives the same list instance, which is why the handlers only mutate
      // pingResults and notify.
      adapter = new PingAdapter(pingResults, this);
      ((RecyclerView) findViewById(R.id.pingResultsList)).setAdapter(adapter);
    }

    @Override
    public void setupViews() {
      super.setupViews();
      setupRecyclerView();
      ((Button) findViewById(R.id.pingStartButton))
          .setOnClickListener(e -> PingActivity.onPingClick(PingActivity.this, e));
      ((Button) findViewById(R.id.pingClearButton))
          .setOnClickListener(e -> PingActivity.onClearClick(PingActivity.this, e));
      ((ImageButton) findViewById(R.id.pingBackButton))
          .setOnClickListener(e -> PingActivity.onBackClick(PingActivity.this, e));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_ping);
      setupViews();
    }

    @Override
    protected void onStop() {
      super.onStop();
      // Stopping the activity ends the run; the label and flag are reset only if a run was active.
      if (pingSubscription != null) {
          Disposable disposable = pingSubscription;
        disposable.dispose();
      }
      if (isPinging) {
        ((TextView) findViewById(R.id.pingStartButton)).setText( "شروع");
        isPinging = false;
      }
    }
}
