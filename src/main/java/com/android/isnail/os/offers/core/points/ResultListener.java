package com.android.isnail.os.offers.core.points;

public interface ResultListener {
    void onResult(int arg1, int arg2);
}
