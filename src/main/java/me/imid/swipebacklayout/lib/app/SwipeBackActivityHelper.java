package me.imid.swipebacklayout.lib.a;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.d;

public class a_2 {
    private SwipeBackLayout b;
    Activity a;
    public a_2(Activity activity){
        this.a=activity;
    }

    public void a() {
        a.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        a.getWindow().getDecorView().setBackgroundDrawable(null);

        b = (SwipeBackLayout) LayoutInflater.from(a).inflate(d.swipeback_layout, null);
        b.a(new b_2(this));
    }

    public void b(){
        b.a(a);
    }
}
