package com.lzf.easyfloat.data;

import android.view.View;

import com.lorretec.FloatCallbacks;
import com.lorretec.FloatInvokeView;
import com.lorretec.Pair;
import com.lorretec.ShowPattern;

/** Stand-in for easyfloat's FloatConfig: the settings of one float window. */
public class FloatConfig {
    private Integer layoutId;
    private View layoutView;
    private String floatTag;
    private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
    private boolean forceLandscape;
    private Pair<Integer, Integer> locationPair = new Pair<>(0, 0);
    private FloatCallbacks callbacks;
    private FloatInvokeView invokeView;

    public Integer getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Integer layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * There is no setter, so layoutView stays null in this stub; easyfloat's FloatConfig lets it
     * be set.
     */
    public View getLayoutView() {
        return layoutView;
    }

    public String getFloatTag() {
        return floatTag;
    }

    public void setFloatTag(String floatTag) {
        this.floatTag = floatTag;
    }

    public ShowPattern getShowPattern() {
        return showPattern;
    }

    public void setShowPattern(ShowPattern showPattern) {
        this.showPattern = showPattern;
    }

    public void setForceLandscape(boolean forceLandscape) {
        this.forceLandscape = forceLandscape;
    }

    public Pair<Integer, Integer> getLocationPair() {
        return locationPair;
    }

    public void setLocationPair(Pair<Integer, Integer> locationPair) {
        this.locationPair = locationPair;
    }

    public FloatCallbacks getCallbacks() {
        return callbacks;
    }

    public void setCallbacks(FloatCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public FloatInvokeView getInvokeView() {
        return invokeView;
    }

    public void setInvokeView(FloatInvokeView invokeView) {
        this.invokeView = invokeView;
    }
}
