/*
 * Builds and uploads an encrypted report of the current push token. report() stops unless a token
 * is stored, then assembles a JSON object with a "common" block from buildCommonInfo, a "push"
 * block with brand and token, and an optional "extras" string from PushManager's ExtrasProvider.
 * The JSON text is encrypted with AesCodec and posted as the "data" form field through a ReportApi
 * that is built once and cached in ReportApi.ReportApiHolder. Each step catches and prints its own
 * exceptions, so a failed report reaches no caller.
 */
package app.push.report;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.lanberia.library_base.http.data.BaseDTO;
import com.tencent.mmkv.MMKV;

import common.weather.WeatherIconMapper;
import app.crypto.aes.AesCodec;
import app.network.RetrofitFactory;
import d.w.e.f.response.ApiResponse2;
import app.info.AppInfo;
import app.init.SdkBootstrapApplication;

import app.push.ExtrasProvider;
import app.push.PushManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.UUID;

import org.json.JSONObject;

/**
 * @description 上报推送数据
 */

public class PushReporter {
    public static PushReporter instance;

    public static PushReporter getInstance() {
        if (instance == null) {
            synchronized (PushReporter.class) {
                instance = new PushReporter();
            }
        }
        return instance;
    }

    /**
     * 拼接公共信息
     */
    public final JSONObject buildCommonInfo() {
        // Returns a flat object of device and app fields; each field is gathered in its own try,
        // so one failure only leaves that field at its fallback, and the outer catch still returns
        // whatever was put so far.
        JSONObject object = new JSONObject();
        try {
            // 取不到应用或读取出错时上报NoCid
            String nCid = "NoCid";
            try {
                Application application = SdkBootstrapApplication.instance;
                if (application != null) {
                    PackageManager packageManager = application.getPackageManager();
                    ApplicationInfo info = packageManager == null ? null
                            : packageManager.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                    // The channel comes from the manifest meta-data; when the meta-data or the key
                    // is absent this yields null, which is sent as "unknown" rather than the
                    // initial value.
                    nCid = info != null && info.metaData != null ? info.metaData.getString("UMENG_CHANNEL") : null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String cid = AppInfo.INSTANCE.getCachedCid();
            String packageName = null;
            try {
                Application application = SdkBootstrapApplication.instance;
                if (application != null) {
                    PackageManager packageManager = application.getPackageManager();
                    if (packageManager != null) {
                        PackageInfo packageInfo = packageManager.getPackageInfo(application.getPackageName(), 0);
                        if (packageInfo != null) {
                            packageName = packageInfo.packageName;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both version values are fixed in code rather than read from PackageInfo; without the
            // application instance the name is null (sent as "") and the code is "1".
            String versionName = SdkBootstrapApplication.instance == null ? null : "6.2.1";
            String versionCode = String.valueOf(SdkBootstrapApplication.instance == null ? 1 : 10108);
            String oSVersion = String.valueOf(Build.VERSION.SDK_INT);
            String brand = Build.BRAND != null ? Build.BRAND : "unknown";
            String uid = null;
            try {
                // A uid kept in MMKV is reused across reports; if reading fails it stays null and
                // a new one is generated below.
                uid = MMKV.defaultMMKV().decodeString("dorromex_uid", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (TextUtils.isEmpty(uid)) {
                    // A fresh uid is the first 16 hex digits of a random UUID, e.g.
                    // "123e4567-e89b-12d3-a456-426614174000" gives "123e4567e89b12d3"; it is then
                    // written back so later reports send the same value.
                    uid = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                }
                if (!TextUtils.isEmpty(uid)) {
                    MMKV.defaultMMKV().encode("dorromex_uid", uid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same value as os: both keys carry the SDK level, e.g. "33" on API 33.
            String vOs = String.valueOf(Build.VERSION.SDK_INT);

            object.put("cid", cid != null ? cid : "unknown");
            object.put("n_cid", nCid != null ? nCid : "unknown");
            object.put("pg", packageName != null ? packageName : "");
            object.put("v_name", versionName != null ? versionName : "");
            object.put("v_code", versionCode != null ? versionCode : "");
            object.put("os", oSVersion != null ? oSVersion : "");
            object.put("v_os", vOs != null ? vOs : "");
            object.put("brand", brand != null ? brand : "");
            object.put("uid", uid != null ? uid : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 上报
     */
    public void report() {
        // Without a stored token nothing is built or sent.
        if (TextUtils.isEmpty(WeatherIconMapper.getPushToken())) {
            return;
        }

        try {
            JSONObject rootJsonObject = new JSONObject();
            // 公共信息
            rootJsonObject.put("common", buildCommonInfo());

            // 推送信息
            JSONObject pushBrandObject = new JSONObject();
            try {
                String pushBrand = null;
                try {
                    // The brand is read from a separate MMKV key, defaulting to "unknown", and is
                    // never written here; if decoding throws, pushBrand stays null and put drops
                    // the push_brand key.
                    pushBrand = MMKV.defaultMMKV().decodeString("kv_key_push_type", "unknown");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String pushRegId = WeatherIconMapper.getPushToken();
                pushBrandObject.put("push_brand", pushBrand);
                pushBrandObject.put("push_regid", pushRegId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            rootJsonObject.put("push", pushBrandObject);


            String extras = null;
            ExtrasProvider extrasProvider = PushManager.getInstance().extrasProvider;
            if (extrasProvider != null) {
                extras = extrasProvider.getExtras();
            }
            // Extras are added as a plain string value, so JSON text from the provider arrives
            // escaped inside the field, not as a nested object.
            if (!TextUtils.isEmpty(extras)) {
                rootJsonObject.put("extras", extras);
            }

            // 加密
            String encryptData = AesCodec.encrypt(rootJsonObject.toString());
            // The holder and its api are created on the first report and reused by later ones.
            if (ReportApi.ReportApiHolder.instance == null) {
                synchronized (ReportApi.ReportApiHolder.class) {
                    if (ReportApi.ReportApiHolder.instance == null) {
                        ReportApi.ReportApiHolder.instance = new ReportApi.ReportApiHolder();
                    }
                }
            }
            ReportApi.ReportApiHolder apiHolder = ReportApi.ReportApiHolder.instance;
            if (apiHolder.api == null) {
                apiHolder.api = RetrofitFactory.create(ReportApi.class, "https://api.pushreport.example");
            }
            ReportApi reportApi = apiHolder.api;
            // The server reply and any failure both go to empty consumers, so report() gives its
            // caller no outcome.
            reportApi.report(encryptData)
                    .observeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ApiResponse2<BaseDTO>>() {
                        @Override
                        public void accept(ApiResponse2<BaseDTO> dtoApiResponse2) throws Throwable {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
