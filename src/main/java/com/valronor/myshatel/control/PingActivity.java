package com.Valronor.myshatel.control;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.utility.tools.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Pings the host the user types, once a second, until stopped. Each result becomes a line at the
 * top of the list. One button starts and stops; another clears the list. Leaving the screen stops
 * the ping.
 */
public class PingActivity extends AppCompatActivity {

    private static final String START_TEXT = "شروع";
    private static final String STOP_TEXT = "توقف";
    /**
     * Pause between two pings.
     */
    private static final long INTERVAL_MS = 1000L;
    /**
     * Oldest lines are dropped beyond this many.
     */
    private static final int MAX_LINES = 500;
    /**
     * A host name or an IPv4/IPv6 address: letters, digits, dots, hyphens and colons, not starting
     * with a hyphen (so it cannot be read as a ping option) and without spaces (the helper builds
     * the command line by concatenation).
     */
    private static final Pattern HOST = Pattern.compile("[A-Za-z0-9:][A-Za-z0-9.:-]{0,252}");

    private EditText txtHost;
    private Button btnStart;
    private Button btnClear;
    private ListView listResults;

    private final List<String> pingResults = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    private boolean isPinging = false;
    /**
     * Raised on every start and stop. A worker only posts results while the generation it was
     * started with is still current, so a stopped worker never adds lines.
     */
    private volatile int generation = 0;
    private Thread worker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping);

        txtHost = (EditText) findViewById(R.id.txtPingHost);
        btnStart = (Button) findViewById(R.id.btnPingStart);
        btnClear = (Button) findViewById(R.id.btnPingClear);
        listResults = (ListView) findViewById(R.id.listPingResults);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, pingResults);
        listResults.setAdapter(adapter);

        btnStart.setText(START_TEXT);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPingClick();
            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pingResults.clear();
                adapter.notifyDataSetChanged();
            }
        });

        setTitle("پینگ");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void onPingClick() {
        if (isPinging) {
            stopPing();
            return;
        }

        String host = txtHost.getText().toString().trim();
        if (host.length() == 0) {
            Toast.makeText(getApplicationContext(), "لطفا آدرس را وارد نمایید", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!HOST.matcher(host).matches()) {
            Toast.makeText(getApplicationContext(), "آدرس نامعتبر است", Toast.LENGTH_SHORT).show();
            return;
        }

        startPing(host);
    }

    private void startPing(final String host) {
        isPinging = true;
        btnStart.setText(STOP_TEXT);
        txtHost.setEnabled(false);

        final int myGeneration = ++generation;
        worker = new Thread() {
            @Override
            public void run() {
                int sequence = 0;
                while (myGeneration == generation) {
                    sequence++;
                    // One echo request through /system/bin/ping -c 1; blocks until it exits.
                    boolean reachable = Util.ping(host);
                    if (myGeneration != generation) break;
                    addLine(myGeneration, sequence + ". " + host + " : "
                            + (reachable ? "پاسخ دریافت شد" : "بدون پاسخ"));
                    try {
                        Thread.sleep(INTERVAL_MS);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        };
        worker.start();
    }

    private void stopPing() {
        generation++;
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
        isPinging = false;
        btnStart.setText(START_TEXT);
        txtHost.setEnabled(true);
    }

    /**
     * Newest line first. Dropped when the worker that produced it has been stopped meanwhile.
     */
    private void addLine(final int fromGeneration, final String line) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fromGeneration != generation) return;
                pingResults.add(0, line);
                while (pingResults.size() > MAX_LINES) pingResults.remove(pingResults.size() - 1);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onStop() {
        // Leaving the screen stops the ping, so the start state shows on return.
        super.onStop();
        if (isPinging) stopPing();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
