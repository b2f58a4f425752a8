package com.gardavex.officeview;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.example.update.UpdateCheck;
import com.sun.net.httpserver.HttpServer;
import com.taobao.weex.WXSDKEngine;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {
    static final byte[] BYTES = "served bytes".getBytes();
    static String server;
    final UniAppHost host = new UniAppHost();

    /** Serves BYTES, with status 404 under /missing. */
    @BeforeClass
    public static void serve() throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().startsWith("/missing") ? 404 : 200, BYTES.length);
            exchange.getResponseBody().write(BYTES);
            exchange.close();
        });
        http.start();
        server = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    void call(String call, String args) throws Exception {
        host.call(call, args.replace("%s", server));
    }

    void update(String method, String args) throws Exception {
        call("Jiang-UpdateCheck." + method, args);
    }

    void assertSeen(String... texts) {
        for (String text : texts) {
            assertTrue(host.seen.toString(), host.seen.toString().contains(text));
        }
    }

    void assertInstalled() throws Exception {
        Intent intent = (Intent) host.seen.stream().filter(Intent.class::isInstance).reduce((a, b) -> b).get();
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertArrayEquals(BYTES, host.page.getContentResolver().openInputStream(intent.getData()).readAllBytes());
    }

    @Test
    public void hookAndOpenWithoutUrl() throws Exception {
        call("Jiang-OfficeView.open", "[{url:''}]");
        assertEquals(UpdateCheck.class, WXSDKEngine.modules.get("Jiang-UpdateCheck"));
        assertSeen("{\"code\":1}");
    }

    @Test
    public void openPreviewsFileAndBackCloses() throws Exception {
        call("Jiang-OfficeView.open", "[{url:'%s/a.zip',topBarColor:'#336699',title:'Report',fileType:'docx'}]");
        assertSeen("Report", "a.zip");
        assertEquals(0xff336699, ((ColorDrawable) host.top.findViewById(R.id.yj_office_top_bar).getBackground()).getColor());
        assertArrayEquals(BYTES, Files.readAllBytes(Paths.get(host.top.getCacheDir() + "/a.zip")));
        host.click("yj_office_back_icon");
        assertEquals(host.page, host.top);
    }

    @Test
    public void previewSaysDownloadFailedOrTypeRefused() throws Exception {
        call("Jiang-OfficeView.open", "[{url:'%s/missing.pdf'}]");
        call("Jiang-OfficeView.open", "[{url:'%s/a.zip'}]");
        assertSeen("文件下载失败", "不支持打开此类型的文件");
    }

    @Test
    public void startUpdateDownloadsAndInstalls() throws Exception {
        update("startUpdate", "[{title:'v2',con:'Fixes',downUrl:'%s/a.apk'}]");
        assertSeen("v2", "Fixes");
        host.click("btn_update");
        assertInstalled();
    }

    @Test
    public void wgtUpdateDownloadsAndCallsBack() throws Exception {
        String path = Files.createTempDirectory("wgt").toString();
        update("wgtUpdate", "[{downUrl:'%s/w.wgt'},'" + path + "']");
        host.click("btn_update");
        assertSeen(path + "/update.wgt");
        assertArrayEquals(BYTES, Files.readAllBytes(Paths.get(path, "update.wgt")));
        assertFalse(host.seen.toString().contains("package-archive"));
    }

    @Test
    public void closeDismisses() throws Exception {
        update("startUpdate", "[{downUrl:'%s/a.apk'}]");
        update("close", "[]");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void downAndInstallAfterWgtUpdate() throws Exception {
        update("wgtUpdate", "[{downUrl:'%s/w.wgt'},'/tmp']");
        ShadowDialog.reset();
        update("downAndInstall", "['%s/a.apk']");
        assertNull(ShadowDialog.getLatestDialog());
        assertInstalled();
    }

    @Test
    public void updateRules() throws Exception {
        update("startUpdate", "[{}]");
        update("wgtUpdate", "[{downUrl:'%s/w.wgt'},'']");
        update("startUpdate", "[{downUrl:'%s/missing.apk'}]");
        host.click("btn_update");
        assertSeen("请设置更新地址", "请设置下载路径", "资源下载失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((UpdateCheck) host.module).downAndInstall(server + "/a.apk");
        ((UpdateCheck) host.module).downAndInstall(server + "/a.apk");
        assertEquals("已经在下载中,请勿重复下载。", ShadowToast.getTextOfLatestToast());
        host.settle();
    }
}
