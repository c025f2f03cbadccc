/*
 * Tests RequestHandler's token refresh and its incremental list calls against stubs/server. Each
 * test logs in as admin through login(). The refresh tests then store "expired" as the access
 * token next to the real refresh token, so that the call made with it must be refreshed.
 * Await.settings("tokenError", ...) makes stubs/server fail the refresh, and a finally block
 * clears it again so a failed assertion doesn't leave later tests with a broken refresh. Results
 * come back through RequestListener callbacks, which are captured in AtomicReferences and waited
 * for with Await.until.
 */
package com.bravivo.zhanglu.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.Await;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.HighWayRoadRecord;
import com.bravivo.zhanglu.model.SysUserInfo;
import com.bravivo.zhanglu.model.TokenModel;
import com.bravivo.zhanglu.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RequestHandlerTest {

    /**
     * The wait ends on a separate done flag rather than on a non-null token, so a null result
     * still ends it instead of running into the 20 s timeout.
     */
    private TokenModel login(String name, String password) throws Exception {
        AtomicReference<TokenModel> token = new AtomicReference<>();
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        RequestHandler.getInstance().login(name, password, "1", new RequestListener<TokenModel>() {
            @Override
            public void onResponse(TokenModel result) {
                token.set(result);
                done.set(true);
            }
        });
        Await.until(done::get);
        return token.get();
    }

    @Test
    public void raw401IsRefreshedByTheInterceptorAndRetried() throws Exception {
        TokenModel token = login("admin", "admin123");
        // Only the access token is made stale; the refresh token stays valid, so the refresh can
        // succeed.
        SPUtil.putTokenAndRefreshToken(AppContext.getAppContext(), "expired", token.getRefresh_token());

        AtomicReference<String> codes = new AtomicReference<>();
        // The stale token is passed to the call as well, not only kept in storage.
        RequestHandler.getInstance().getSysRightGroupCodes("expired", new RequestListener<String>() {
            @Override
            public void onResponse(String result) {
                codes.set(result);
            }
        });
        Await.until(() -> codes.get() != null);
        // The reply itself is the failure message, so a failed assertion shows what the retried
        // call returned.
        assertTrue(codes.get(), codes.get().contains("P0201,"));
        // A changed stored token shows that the refresh wrote its new token back.
        assertNotEquals("expired", SPUtil.getToken(AppContext.getAppContext()));
    }

    @Test
    public void aServerErrorOnRefreshAfterCode005KeepsTheTokens() throws Exception {
        TokenModel token = login("admin", "admin123");
        SPUtil.putTokenAndRefreshToken(AppContext.getAppContext(), "expired", token.getRefresh_token());
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        // The refresh is answered with this JSON error body; the call must still reach onResponse,
        // and the refresh token from login must still be stored afterwards.
        Await.settings("tokenError", "{\"Message\":\"An error has occurred.\"}");
        try {
            RequestHandler.getInstance().getUserInfos("expired", new RequestListener<SysUserInfo>() {
                @Override
                public void onResponse(SysUserInfo result) {
                    done.set(true);
                }
            });
            Await.until(done::get);
        } finally {
            Await.settings("tokenError", "");
        }
        assertEquals(token.getRefresh_token(), SPUtil.getRefreshToken(AppContext.getAppContext()));
    }

    @Test
    public void aServerErrorOnTheInterceptorsRefreshAnswersTheCall() throws Exception {
        TokenModel token = login("admin", "admin123");
        SPUtil.putTokenAndRefreshToken(AppContext.getAppContext(), "expired", token.getRefresh_token());
        AtomicReference<String> codes = new AtomicReference<>();
        // This time the refresh fails with a plain-text body, and the call is then answered with
        // the string "401".
        Await.settings("tokenError", "Service Unavailable");
        try {
            RequestHandler.getInstance().getSysRightGroupCodes("expired", new RequestListener<String>() {
                @Override
                public void onResponse(String result) {
                    codes.set(result);
                }
            });
            Await.until(() -> codes.get() != null);
        } finally {
            Await.settings("tokenError", "");
        }
        assertEquals("401", codes.get());
    }

    @Test
    public void listCallGivesNoChangeOn004() throws Exception {
        TokenModel token = login("admin", "admin123");
        AtomicReference<List<HighWayRoadRecord>> roads = new AtomicReference<>();
        AtomicReference<Boolean> noChange = new AtomicReference<>(false);
        RequestListener<HighWayRoadRecord> listener = new RequestListener<HighWayRoadRecord>() {
            @Override
            public void onResponse(List<HighWayRoadRecord> list) {
                roads.set(list);
            }

            @Override
            public void onDataNoChange() {
                noChange.set(true);
            }
        };
        // A since-time of 2000-01-01 comes before any data, so the full list of two roads is
        // returned and onDataNoChange is not called.
        RequestHandler.getInstance().getAllHighWayRoadInfo(token.getAccess_token(), "2000-01-01 00:00:00", listener);
        Await.until(() -> roads.get() != null);
        assertFalse(noChange.get());
        assertEquals(2, roads.get().size());

        // Clearing roads makes the next wait end only on the second reply.
        roads.set(null);
        // A since-time in 2100 is after every change, so the listener gets onDataNoChange along
        // with an empty list.
        RequestHandler.getInstance().getAllHighWayRoadInfo(token.getAccess_token(), "2100-01-01 00:00:00", listener);
        Await.until(() -> roads.get() != null);
        assertTrue(noChange.get());
        assertTrue(roads.get().isEmpty());
    }
}
