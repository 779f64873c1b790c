/*
 * Follows user 11's favourites from the product page through login to the favourites list. The
 * favourite icon needs a login first, and each click toggles add and delete at the server. The
 * list's delete buttons then empty it again, which a fresh load confirms.
 */
package com.example.nicholas.a6hifi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nicholas.a6hifi.Adapter.NewproCell;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Favourites of user 11 (no other test uses them): 101 through the page, 111 put in over the shop API. */
public class FavouritesTest extends AppTest {

    @Test
    public void favouriteToggleNeedsLoginAndShowsInTheFavouritesList() throws Exception {
        ProDefActivity page = ProductPageTest.openFromList("Aria A3");
        ImageView icon = page.findViewById(R.id.sc_pro);
        page.findViewById(R.id.sc_pro_ly).performClick();
        ShadowActivity.IntentForResult forLogin = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), forLogin.intent.getComponent().getClassName());
        // Before login, the favourite click starts LoginActivity for a result with request code
        // 100.
        assertEquals(100, forLogin.requestCode);

        LoginActivity login = start(LoginActivity.class, forLogin.intent);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) login.findViewById(R.id.uname)).setText("13700000000");
        ((EditText) login.findViewById(R.id.upass)).setText("abcdef");
        login.findViewById(R.id.login).performClick();
        // The login's result is read only after LoginActivity is finishing.
        waitFor(login::isFinishing);
        icon.setImageDrawable(null); // so the answer to "get" shows
        // Robolectric does not deliver activity results, so the login's result code and intent are
        // passed back by hand.
        shadowOf(page).receiveResult(forLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // shows is false while the drawable is null, so this passes only once the icon is set
        // afresh.
        waitFor(() -> shows(icon, R.drawable.icon_shoucang_w)); // get: not a favourite

        // Each click flips the state at the server, so three clicks end on favourite, which a
        // newly opened page must show.
        page.findViewById(R.id.sc_pro_ly).performClick();
        waitFor(() -> shows(icon, R.drawable.icon_shoucang_y)); // add
        page.findViewById(R.id.sc_pro_ly).performClick();
        waitFor(() -> shows(icon, R.drawable.icon_shoucang_w)); // del
        page.findViewById(R.id.sc_pro_ly).performClick();
        waitFor(() -> shows(icon, R.drawable.icon_shoucang_y)); // add
        ImageView again = ProductPageTest.openFromList("Aria A3").findViewById(R.id.sc_pro);
        waitFor(() -> shows(again, R.drawable.icon_shoucang_y)); // get: a favourite

        // Product 111 is added over HTTP for the same user so the list holds two entries; close
        // releases the response.
        new OkHttpClient().newCall(new Request.Builder()
                .url("http://www.audiomall.example/api/member_collect.ashx?uid=11&type=add&pid=111").build()).execute().close();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_me).performClick();
        waitFor(() -> main.findViewById(R.id.m_coll) != null);
        main.findViewById(R.id.m_coll).performClick();
        Intent open = nextStarted(main);
        // The list opens for the logged-in user's id.
        assertEquals("11", open.getStringExtra("userId"));
        CollectActivity favourites = start(CollectActivity.class, open);
        RecyclerView list = favourites.findViewById(R.id.pro_tj_list);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals("我的收藏（2）", title(favourites));
        assertEquals("Aria A3 书架音箱", text(list.getChildAt(0), R.id.l_pro_title));

        list.getChildAt(0).findViewById(R.id.del_btn).performClick();
        // The delete is confirmed by a toast before the row count drops.
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        // The remaining row is product 111, since 101 was deleted.
        assertEquals("111", ((NewproCell) nextStarted(favourites).getSerializableExtra("pro")).id);
        // Clearing toasts keeps the next wait from passing on the first delete's text.
        ShadowToast.reset();
        list.getChildAt(0).findViewById(R.id.del_btn).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
        // A fresh activity reloads from the server, so the zero count shows the deletes were saved
        // there.
        CollectActivity reopened = start(CollectActivity.class, open);
        waitFor(() -> "我的收藏（0）".equals(title(reopened)));
    }

    private static boolean shows(ImageView icon, int drawable) {
        // Compares the resource id Robolectric records when a drawable is made from a resource.
        return icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == drawable;
    }

    private static String title(Activity activity) {
        return text(activity.getWindow().getDecorView(), R.id.top_title);
    }
}
