/*
 * Builds the app-wide services once when the process starts. It keeps a static reference to the
 * Application so other code can reach it, sets the logging tag, installs a shared OkHttp client
 * for OkHttpUtils requests, and opens the greenDAO database with one session that getDaoSession
 * hands out. Two public static fields hold process-wide state for the two-passenger/one-dangerous
 * vehicle data; they live only as long as the process.
 */
package com.bravivo.zhanglu;

import android.app.Application;

import com.bravivo.zhanglu.greendao.gen.DaoMaster;
import com.bravivo.zhanglu.greendao.gen.DaoSession;
import com.bravivo.zhanglu.model.BusDangerousDynamicData;
import com.bravivo.zhanglu.network.TokenRefreshInterceptor;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class AppContext extends Application {

    /**
     * Null until onCreate runs; getAppContext returns whatever is stored here.
     */
    private static AppContext mAppContext;

    private DaoSession mDaoSession;

    /**
     * 两客一危上次请求时间，只请求此后变化的数据
     */
    public static String updateTime;

    /**
     * 两客一危车辆缓存
     */
    public static List<BusDangerousDynamicData> busDangerDataList;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getAppContext already returns this instance while the later setup
        // steps run.
        mAppContext = this;
        Logger.init("ZhangLu");
        initOkHttp();
        setupDatabase();
    }

    public static AppContext getAppContext() {
        return mAppContext;
    }

    private void initOkHttp() {
        // Token过期时由拦截器刷新Token后重新请求
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new TokenRefreshInterceptor())
                .build();
        // Every request made through OkHttpUtils uses this client, with 10-second connect and read
        // timeouts and the token interceptor.
        OkHttpUtils.initClient(okHttpClient);
    }

    private void setupDatabase() {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so local rows do not survive a schema upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "zhanglu-db", null);
        // Opens, or creates, the database file on the main thread during startup. The single
        // session built here is shared by every getDaoSession caller.
        mDaoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
