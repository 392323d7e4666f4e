package com.evvonor.evvonor_system;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.evvonor.evvonor_system.View.Activity.MainControlActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.Test;

public class H34ScratchTest extends AppTest {
    @Test
    public void scratch() throws Exception {
        MainControlActivity courier = signIn("courier1", "123456");
        dump(courier.getWindow().getDecorView(), "");
        courier.<BottomNavigationView>findViewById(R.id.navigation).setSelectedItemId(R.id.menuCourierHistory);
        for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
        dump(courier.findViewById(R.id.fragment_container), "");System.out.println("DUMP-----");
        courier.<BottomNavigationView>findViewById(R.id.navigation).setSelectedItemId(R.id.menuCourierMap);
        for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
        dump(courier.findViewById(R.id.fragment_container), "");System.out.println("DUMP-----");
    }
    static void dump(View v, String ind) {
        System.out.println("DUMP" + ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility()
            + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
