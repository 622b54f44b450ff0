/*
 * Adapts LoopView to the wheel API the picker calls. setAdapter turns every adapter item into a
 * string for LoopView, and the other methods forward the current index and the selection callback
 * to LoopView's own methods.
 */
package com.fenbenor.zhimashanghu.regiondialog.lib;

import android.content.Context;
import android.util.AttributeSet;

import com.fenbenor.zhimashanghu.customdialog.LoopListener;
import com.fenbenor.zhimashanghu.customdialog.LoopView;
import com.fenbenor.zhimashanghu.regiondialog.adapter.WheelAdapter;
import com.fenbenor.zhimashanghu.regiondialog.listener.OnItemSelectedListener;
import com.fenbenor.zhimashanghu.regiondialog.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's wheel: a LoopView (no looping) showing an adapter's items, by their picker text
 * when they are IPickerViewData.
 */
public class WheelView extends LoopView {

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor, so wheels inflated from XML through this two-argument
        // constructor never loop.
        setNotLoop();
    }

    /**
     * Texts are built once, when the adapter is set; later changes to the adapter's data do not
     * appear until setAdapter is called again.
     */
    public void setAdapter(WheelAdapter adapter) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            Object item = adapter.getItem(i);
            // An item that is not IPickerViewData shows its String.valueOf text, so a null item
            // shows as "null".
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        setArrayList(texts);
    }

    /**
     * Maps to LoopView's initial position.
     */
    public void setCurrentItem(int index) {
        setInitPosition(index);
    }

    public int getCurrentItem() {
        return getSelectedItem();
    }

    /**
     * The index LoopView reports is passed to the picker's listener unchanged.
     */
    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                listener.onItemSelected(item);
            }
        });
    }
}
