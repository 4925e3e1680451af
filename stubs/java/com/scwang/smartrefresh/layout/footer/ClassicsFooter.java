// Stand-in for SmartRefreshLayout's classic footer: a line of text shown below the content while it loads more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    public ClassicsFooter(Context context) {
        super(context);
        setText("加载中…");
        setGravity(Gravity.CENTER);
    }
}
