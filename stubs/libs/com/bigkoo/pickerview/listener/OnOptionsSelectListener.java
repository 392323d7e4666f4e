// Stand-in for the pickerview library (com.bigkoo.pickerview): the callback that receives the
// option the user picked. Only the first column is used here, so options2 and options3 are 0.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
