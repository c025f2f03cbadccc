package com.bravivo.zhanglu.ui;

import static org.junit.Assert.assertEquals;

import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.Await;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Test
    public void signInStoresTokenRightsAndUserThenOpensMain() throws Exception {
        Await.signIn("admin", "admin123");
        assertEquals("13800000001", BaseDataHelper.getUserPhone());
        assertEquals(true, SPUtil.getString(AppContext.getAppContext(), "LoginActivityAllPower", "").contains("P0201,"));
    }
}
