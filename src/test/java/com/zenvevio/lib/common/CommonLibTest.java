/*
 * Checks lib.common pieces on their own. addCommonParams must drop null values and add platform,
 * version, timestamp and a sign that a server-side decrypt and rebuild reproduce. The RxBus
 * singleton must deliver each event to every live subscriber. LoadingLayout's integer status must
 * pick the visible child, and the error view's button must call the reload listener. With a
 * header, BaseRecyclerAdapter must shift adapter positions by one to reach data indexes. Two
 * private helpers model the server's side of the sign, and a recursive search finds the reload
 * button without knowing the error layout.
 */
package com.zenvevio.lib.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.lib.common.customview.loadview.LoadingConfig;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;
import com.zenvevio.lib.common.rxbus.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import rx.Subscription;
import rx.functions.Action1;

/** Rules of lib.common that requests and screens rest on (library level: a plain Application). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonLibTest {

    /**
     * The config makes this a bare Application, so no app-specific startup runs.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** What the server does: decrypts the sign with the shared 3DES key. */
    private static String serverDecrypt(String sign) throws Exception {
        // Triple DES in CBC mode with PKCS5 padding must match what produced the sign, or
        // decryption throws and the test fails.
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec("SECRET_KEY_PLACEHOLDER_REPLACE_ME".getBytes())),
                new IvParameterSpec("01234567".getBytes()));
        // The sign travels as Base64; the MIME decoder skips line separators that an encoder may
        // have inserted.
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(sign)), "UTF-8");
    }

    /** The server rebuilds "k=v&..." from every other parameter, keys sorted. */
    private static String serverSignString(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts keys by case-sensitive natural order, uppercase before lowercase, so
        // Api_Version comes before mobile and platform.
        for (Map.Entry<String, Object> e : new TreeMap<>(params).entrySet()) {
            // The sign cannot be part of its own input.
            if (e.getKey().equals("sign")) continue;
            // The separator goes only between pairs, so {b=2, a=1} gives a=1&b=2 with no leading
            // or trailing ampersand.
            if (sb.length() > 0) sb.append('&');
            // append(Object) writes a null value as the text null.
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    @Test
    public void addCommonParams_signIsWhatTheServerRecomputes() throws Exception {
        HashMap<String, Object> request = new HashMap<>();
        request.put("mobile", "13800000000");
        request.put("password", "secret");
        // A null value that addCommonParams has to drop before it signs.
        request.put("dropped", null);
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, request);

        assertFalse(params.containsKey("dropped"));
        assertEquals("AM", params.get("platform"));
        assertEquals("3.3.0", params.get("Api_Version"));
        assertNotNull(params.get("timestamp"));
        // The decrypted sign must equal the sorted k=v string of every other returned parameter,
        // the added timestamp included.
        String signed = serverDecrypt((String) params.get("sign"));
        assertEquals(serverSignString(params), signed);
        // Pins the layout: Api_Version sorts first, then mobile, password and platform are
        // adjacent in key order, with more keys after platform.
        assertTrue(signed.startsWith("Api_Version=3.3.0&") && signed.contains("&mobile=13800000000&password=secret&platform=AM&"));

        // a changed parameter no longer matches the sign
        params.put("mobile", "13900000000");
        // Only the rebuilt string is compared, and it now differs from the old sign, so the server
        // would reject the altered request.
        assertFalse(serverSignString(params).equals(signed));
    }

    @Test
    public void rxBus_deliversToEverySubscriberUntilUnsubscribed() {
        final List<Object> first = new ArrayList<>();
        final List<Object> second = new ArrayList<>();
        // Both subscriptions use the shared singleton, so each is ended inside the test to keep
        // later sends from reaching these lists.
        Subscription a = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                first.add(o);
            }
        });
        Subscription b = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                second.add(o);
            }
        });
        RxBus.getInstance().send("lesson start");
        // This stops delivery to first only; second still receives 42.
        a.unsubscribe();
        RxBus.getInstance().send(42);
        b.unsubscribe();
        // Sent with no subscriber left, so neither list changes.
        RxBus.getInstance().send("after");

        assertEquals(Arrays.<Object>asList("lesson start"), first);
        assertEquals(Arrays.<Object>asList("lesson start", 42), second);
    }

    /**
     * Depth-first search that returns the first Button in child order, or null if the tree holds
     * none.
     */
    private static Button findButton(View view) {
        if (view instanceof Button) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) view).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void loadingLayout_statusSwitchesWhichChildShows() {
        LoadingLayout layout = new LoadingLayout(context);
        TextView content = new TextView(context);
        layout.addView(content);
        // Swaps the empty view for a layout resource, confirmed next by finding one of its ids.
        layout.setLoadingConfig(new LoadingConfig.Builder().emptyViewId(R.layout.slt_cnt_type).builder());
        final int[] reloads = {0};
        layout.setOnReloadListener(new LoadingLayout.onReloadListener() {
            @Override
            public void onReload() {
                reloads[0]++;
            }
        });
        View empty = layout.getEmptyView();
        assertNotNull(empty.findViewById(R.id.TextView01));

        // Status 0 shows exactly one child, which is neither the content nor the empty view.
        layout.setStatus(0);
        int shownWhileLoading = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getVisibility() == View.VISIBLE) shownWhileLoading++;
        }
        assertEquals(1, shownWhileLoading);
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());

        // Status 1 shows the empty view and keeps the content hidden.
        layout.setStatus(1);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, content.getVisibility());

        // Status -1 hides the empty view; the loop takes the button from whichever child is now
        // visible.
        layout.setStatus(-1);
        assertEquals(View.GONE, empty.getVisibility());
        Button reload = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) reload = findButton(child);
        }
        assertNotNull(reload);
        // One click must call the reload listener exactly once.
        reload.performClick();
        assertEquals(1, reloads[0]);

        // Status 2 shows the content and hides the view that holds the reload button.
        layout.setStatus(2);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, ((View) reload.getParent()).getVisibility());
    }

    /** With a header view, row 0 is the header and the data rows are bound and clicked by data index. */
    @Test
    public void recyclerAdapter_headerShiftsRowsToDataIndexes() {
        // Records the positions onBind receives, to show that the header offset is removed before
        // binding.
        final List<Integer> bound = new ArrayList<>();
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(context, new ArrayList<>(Arrays.asList("a", "b"))) {
            @Override
            public int getDefItemViewType(int position) {
                return 0;
            }

            @Override
            protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
                return new BaseViewHolder(new TextView(context));
            }

            @Override
            protected void onBind(BaseViewHolder holder, int position, int viewType) {
                bound.add(position);
                ((TextView) holder.itemView).setText(mDatas.get(position));
            }
        };
        final List<Integer> clicked = new ArrayList<>();
        // Click positions are recorded too, to check that they are data indexes and not adapter
        // positions.
        adapter.setOnRecyclerItemClickListener((holder, a, position, viewType) -> clicked.add(position));
        // A header makes the count the data size plus one: two strings give three rows.
        adapter.setHeaderView(new View(context));
        FrameLayout parent = new FrameLayout(context);

        assertEquals(3, adapter.getItemCount());
        assertEquals(BaseRecyclerAdapter.TYPE_HEADER, adapter.getItemViewType(0));
        // Binding the header row must not reach onBind, so it adds nothing to bound.
        adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)), 0);
        // Adapter position 2 minus the header row is data index 1, so this row shows b.
        BaseViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2));
        adapter.onBindViewHolder(row, 2);
        row.itemView.performClick();

        assertEquals(Arrays.asList(1), bound);
        assertEquals("b", ((TextView) row.itemView).getText().toString());
        assertEquals(Arrays.asList(1), clicked);
    }
}
