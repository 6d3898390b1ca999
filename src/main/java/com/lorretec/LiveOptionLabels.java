package com.lorretec;

import java.util.HashMap;

/** The labels of the decoder choices, by the value saved for them. */
public final class LiveOptionLabels {
    public static HashMap<Integer, String> labels;
}
