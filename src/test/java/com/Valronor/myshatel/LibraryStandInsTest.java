package com.Valronor.myshatel;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stand-ins of stubs/ for bottomsheet, discretescrollview, persiandate and expandablelayout. */
@RunWith(RobolectricTestRunner.class)
public class LibraryStandInsTest {
    @After
    public void endApp() {
        StandIn.endApp();
    }


    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String persian(String pattern, int year, int month, int day) {
        long millis = new GregorianCalendar(year, month - 1, day, 12, 0).getTimeInMillis();
        return new PersianDateFormat(pattern).format(new PersianDate(millis));
    }

    @Test
    public void persianDatesAreConvertedAndFormatted() {
        assertEquals("جمعه 1 فروردین 1404", persian("l j F Y", 2025, 3, 21));
        assertEquals("سه\u200cشنبه 29 اسفند 1402", persian("l j F Y", 2024, 3, 19));
        assertEquals("30 اسفند 1403", persian("j F Y", 2025, 3, 20));
        assertEquals("1402/آذر/25", persian("Y/F/j", 2023, 12, 16));
    }

    /** Three items; each view is a 100 px wide TextView that shows its item's number. */
    private static final class Numbers extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<Integer> bound = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(100, 50));
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bound.add(position);
            ((TextView) holder.itemView).setText(String.valueOf(position));
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }

    @Test
    public void infiniteAdapterRepeatsTheItemsAndStartsCenteredOnTheFirst() {
        Numbers numbers = new Numbers();
        InfiniteScrollAdapter<RecyclerView.ViewHolder> adapter = InfiniteScrollAdapter.wrap(numbers);
        assertEquals(Integer.MAX_VALUE, adapter.getItemCount());
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        for (int position : new int[]{0, 1, 2, 3, 4, 3002})
            adapter.onBindViewHolder(holder, position);
        assertEquals(List.of(0, 1, 2, 0, 1, 2), numbers.bound);

        DiscreteScrollView view = new DiscreteScrollView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(350, 50));
        view.setAdapter(adapter);
        view.setItemTransformer(new ScaleTransformer.Builder().setMinScale(0.9f).build());
        shadowOf(Looper.getMainLooper()).idle();
        View centered = null;
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child.getLeft() == 125)
                centered = child;
            else
                assertTrue(child.getScaleX() < 1f && child.getScaleX() >= 0.9f);
        }
        assertEquals("0", ((TextView) centered).getText().toString());
        assertEquals(1f, centered.getScaleX(), 0.001f);
        // The neighbours, one item width away, are at the minimum scale.
        assertEquals(0.9f, view.getChildAt(view.indexOfChild(centered) + 1).getScaleX(), 0.001f);
    }

    @Test
    public void expandableLayoutShowsItsContentOnlyWhenExpanded() {
        ExpandableLayout layout = new ExpandableLayout(activity);
        assertFalse(layout.isExpanded());
        assertEquals(View.GONE, layout.getVisibility());
        layout.expand();
        assertTrue(layout.isExpanded());
        assertEquals(View.VISIBLE, layout.getVisibility());
        layout.collapse();
        assertFalse(layout.isExpanded());
        assertEquals(View.GONE, layout.getVisibility());
    }

    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bottomSheetShowsAtTheBottomAndATapOutsideDismissesIt() {
        BottomSheetLayout layout = new BottomSheetLayout(activity);
        View content = new View(activity);
        int[] contentClicks = {0};
        content.setOnClickListener(v -> contentClicks[0]++);
        layout.addView(content);
        activity.setContentView(layout, new ViewGroup.LayoutParams(300, 400));
        TextView sheet = new TextView(activity);
        sheet.setLayoutParams(new FrameLayout.LayoutParams(300, 100));
        layout.showWithSheetView(sheet);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(layout, sheet.getParent());
        assertEquals(300, sheet.getTop());
        tap(layout, 150, 350);
        assertSame(layout, sheet.getParent());
        tap(layout, 150, 50);
        assertNull(sheet.getParent());
        assertEquals(0, contentClicks[0]);
        tap(layout, 150, 50);
        assertEquals(1, contentClicks[0]);
    }
}
