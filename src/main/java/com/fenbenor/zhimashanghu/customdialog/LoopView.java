/*
 * Draws a vertical wheel of text and moves it through totalScrollY. Touch events go to a
 * GestureDetector: a drag changes the scroll directly, a fling or tap starts a Timer task every 10
 * ms, and a release that the detector leaves unhandled sends message 2000 to the handler.
 * getSelectItem turns positon plus the scroll into an item index. settleScroll folds the scroll
 * into positon, resets the offset to zero and sends message 3000. Without looping, both the drag
 * clamp and the index clamp keep the wheel inside the list.
 */
package com.fenbenor.zhimashanghu.customdialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * A wheel of text items; the item in the middle is the selected one. A drag scrolls it, a fling
 * runs on through LoopTimerTask, a tap on another item scrolls to it through MyTimerTask, and on
 * release the wheel settles on the nearest item and tells its LoopListener. With looping the items
 * repeat without end; without it the wheel stops at the first and last item.
 */
public class LoopView extends View {

    /**
     * The target of messages 2000 and 3000 sent from this class.
     */
    Handler handler;
    /**
     * Pixels scrolled from the item at positon; item positon + totalScrollY / item height is in the
     * middle.
     */
    int totalScrollY;
    boolean isLoop = true;
    /**
     * Index of the item that sits in the middle when totalScrollY is 0.
     */
    int positon;
    /**
     * One item is this many text heights tall, so at 2.0 each row is twice the text height.
     */
    float spacingMultiplier = 2.0f;
    int textHeight;
    List<String> arrayList = new ArrayList<>();

    /**
     * Measured height is this many items tall, so 7 rows fit.
     */
    private static final int ITEMS_VISIBLE = 7;
    private LoopListener loopListener;
    /**
     * The last settled item, which is what the listener receives; during a drag it can differ from
     * getSelectItem.
     */
    private int selectedItem;
    /**
     * At most one scroll timer runs; each new one is started only after cancelTimer.
     */
    private Timer timer;
    private final GestureDetector gestureDetector;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new MessageHandler(this);
        paintOuter.setColor(0xFFAFAFAF);
        paintCenter.setColor(0xFF313131);
        paintDivider.setColor(0xFFC5C5C5);
        setTextSize(16);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A finger landing on the wheel stops any fling or tap scroll that is still
                // running.
                cancelTimer();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, and that brings items with
                // higher indexes toward the middle.
                totalScrollY += (int) distanceY;
                if (!isLoop) {
                    // Without looping the scroll is kept between the first and last item; for
                    // example with positon 2 and 40-pixel items, the range starts at -80.
                    int top = (int) (-positon * itemHeight());
                    int bottom = (int) ((arrayList.size() - 1 - positon) * itemHeight());
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelTimer();
                timer = new Timer();
                // The task receives the fling velocity and this timer, and it runs every 10 ms.
                timer.schedule(new LoopTimerTask(LoopView.this, velocityY, timer), 0L, 10L);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // a tap above or below the middle brings the tapped item to the middle
                int rows = Math.round((e.getY() - getHeight() / 2f) / itemHeight());
                if (rows == 0) {
                    // A tap on the middle row is reported as unhandled, so onTouchEvent sends
                    // message 2000 on release.
                    return false;
                }
                cancelTimer();
                timer = new Timer();
                timer.schedule(new MyTimerTask(LoopView.this, getSelectItem(LoopView.this) + rows, timer), 0L, 10L);
                return true;
            }
        });
    }

    public void setArrayList(List<String> list) {
        // The current index is kept, clamped to the new length, and the list is copied so later
        // changes to the caller's list do not reach the wheel.
        int current = getSelectItem(this);
        arrayList = new ArrayList<>(list);
        setInitPosition(Math.min(current, Math.max(0, arrayList.size() - 1)));
    }

    /**
     * Puts item position in the middle without telling the listener.
     */
    public void setInitPosition(int position) {
        cancelTimer();
        // The index is clamped into the list; an empty list gives 0.
        positon = Math.max(0, Math.min(position, Math.max(0, arrayList.size() - 1)));
        totalScrollY = 0;
        selectedItem = positon;
        invalidate();
    }

    public int getSelectedItem() {
        return getSelectItem(this);
    }

    public void setNotLoop() {
        isLoop = false;
    }

    public void setListener(LoopListener listener) {
        loopListener = listener;
    }

    public void setTextSize(float sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        paintOuter.setTextSize(px);
        paintCenter.setTextSize(px);
        Paint.FontMetrics metrics = paintCenter.getFontMetrics();
        // Uses the taller of the font's line height and the text size in pixels, so rows never
        // come out shorter than the text.
        textHeight = Math.max((int) Math.ceil(metrics.descent - metrics.ascent), (int) Math.ceil(px));
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        spacingMultiplier = multiplier;
        requestLayout();
    }

    public void setCenterTextColor(int color) {
        paintCenter.setColor(color);
    }

    public void setOuterTextColor(int color) {
        paintOuter.setColor(color);
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
    }

    /**
     * The item nearest the middle now.
     */
    static int getSelectItem(LoopView loopView) {
        int size = loopView.arrayList.size();
        if (size == 0) {
            return 0;
        }
        // For example, with positon 5, a scroll of 65 and 40-pixel items, round(1.625) adds 2 and
        // gives index 7. When looping, the double modulo wraps a negative index, so -1 in 12 items
        // becomes 11.
        int index = loopView.positon + Math.round(loopView.totalScrollY / loopView.itemHeight());
        return loopView.isLoop ? ((index % size) + size) % size : Math.max(0, Math.min(size - 1, index));
    }

    /**
     * Lands on the nearest item, makes it the selected one and asks for the listener to be told.
     */
    static void settleScroll(LoopView loopView) {
        loopView.cancelTimer();
        // positon must be recomputed before totalScrollY is reset, because getSelectItem reads
        // both values.
        loopView.positon = getSelectItem(loopView);
        loopView.totalScrollY = 0;
        loopView.selectedItem = loopView.positon;
        loopView.invalidate();
        loopView.handler.sendEmptyMessage(3000);
    }

    void notifySelected() {
        if (loopListener != null) {
            loopListener.onItemSelect(selectedItem);
        }
    }

    private float itemHeight() {
        return spacingMultiplier * textHeight;
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returning true keeps the view receiving the rest of the gesture. The detector
        // reports a release after a fling or an off-centre tap as handled, so message 2000 goes
        // out only for other releases.
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (!handled && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            handler.sendEmptyMessage(2000);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is that of the widest item's text, so the measured width follows the current
        // list.
        int width = 0;
        for (String text : arrayList) {
            width = Math.max(width, (int) paintCenter.measureText(text));
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (ITEMS_VISIBLE * itemHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = arrayList.size();
        if (size == 0) {
            return;
        }
        float height = itemHeight();
        float middle = getHeight() / 2f;
        canvas.drawLine(0, middle - height / 2, getWidth(), middle - height / 2, paintDivider);
        canvas.drawLine(0, middle + height / 2, getWidth(), middle + height / 2, paintDivider);
        // The fractional item index at the middle: first is the item just above or at the middle,
        // and offset is how far the wheel has scrolled past it.
        float position = positon + totalScrollY / height;
        int first = (int) Math.floor(position);
        float offset = position - first;
        // With 7 visible items, half is 4, so rows -4 through 4 are drawn; the extra row on each
        // side fills the edges while scrolling.
        int half = ITEMS_VISIBLE / 2 + 1;
        for (int row = -half; row <= half; row++) {
            int index = first + row;
            if (isLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = middle + (row - offset) * height;
            // Only the row within half an item of the middle, between the divider lines, uses the
            // centre paint.
            Paint paint = Math.abs(y - middle) < height / 2 ? paintCenter : paintOuter;
            String text = arrayList.get(index);
            // Subtracting half of descent plus ascent centres each line of text vertically on y.
            canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2f,
                    y - (paint.descent() + paint.ascent()) / 2f, paint);
        }
    }
}
