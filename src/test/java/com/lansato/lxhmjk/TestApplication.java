package com.lansato.lxhmjk;

import android.app.Application;

import com.base.https.EasyConfig;
import com.db.DbHelper;
import com.lansato.lxhmjk.helper.RequestHandler;
import com.lansato.lxhmjk.helper.RequestServer;

import org.xutils.x;

import okhttp3.OkHttpClient;

/**
 * Runs the parts of AppApplication's start-up that the core and diary screens need, until
 * AppApplication itself compiles.
 */
public class TestApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        DbHelper.getInstance().init(this, getString(R.string.dbName));
        EasyConfig.with(new OkHttpClient()).setServer(new RequestServer()).setHandler(new RequestHandler(this)).setRetryCount(1).into();
    }
}
