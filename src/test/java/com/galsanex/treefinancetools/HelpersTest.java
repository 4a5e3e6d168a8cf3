package com.galsanex.treefinancetools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.xn.ppcredit.Loop;
import com.xn.ppcredit.TestProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/** The treefinancetools helpers the data service and its pages use. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpersTest {

    private static String key(String name) throws Exception {
        String data = new String(Files.readAllBytes(Paths.get("stubs/server/data/library.json")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("\"" + name + "\": \"([^\"]+)\"").matcher(data);
        assertTrue(m.find());
        return m.group(1);
    }

    @Test
    public void rsaEncryptsLongTextInBlocksTheKeyHolderCanRead() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 40; i++) text.append("block").append(i);
        byte[] sealed = RsaEncryptor.rsaEncrypt(key("publicKey"), text.toString().getBytes(StandardCharsets.UTF_8));
        assertEquals(3 * 128, sealed.length);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(java.util.Base64.getDecoder().decode(key("privateKey")))));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < sealed.length; off += 128) out.write(cipher.doFinal(sealed, off, 128));
        assertEquals(text.toString(), out.toString("UTF-8"));
    }

    @Test
    public void encryptedPrefsKeepAValueAndGiveTheDefaultOtherwise() {
        Application app = RuntimeEnvironment.getApplication();
        EncryptedPrefs.putString2(app, "task_id", "t-42");
        assertEquals("t-42", EncryptedPrefs.getString2(app, "task_id", ""));
        assertEquals("#070A15", EncryptedPrefs.getString2(app, "background", "#070A15"));
    }

    @Test
    public void regexMatchesAnywhereAndNeverOnBlanks() {
        assertTrue(RegexUtils.matches("\\d{6}", "code 246810 sent"));
        assertFalse(RegexUtils.matches("\\d{6}", "code 2468 sent"));
        assertFalse(RegexUtils.matches(" ", "anything"));
    }

    @Test
    public void inputDialogReturnsTheTypedText() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        final String[] result = new String[1];
        new DialogHelper(activity).showInputDialog("姓名", "张", (success, text) -> result[0] = success + " " + text);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText edit = findEditText(dialog.getWindow().getDecorView());
        assertEquals("张", edit.getText().toString());
        edit.setText("张三");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("true 张三", result[0]);
    }

    @Test
    public void backOnTheConfirmAndOkCancelDialogsReportsFalseOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        final List<Boolean> results = new ArrayList<>();
        DialogHelper helper = new DialogHelper(activity);
        helper.showConfirmDialog("确认？", (success, text) -> results.add(success));
        pressBack((AlertDialog) ShadowDialog.getLatestDialog());
        helper.showOkCancelDialog("确认？", (success, text) -> results.add(success));
        pressBack((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList(false, false), results);
    }

    private static void pressBack(AlertDialog dialog) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The device's media store: a new image row's stream writes the file the row names. */
    public static class Gallery extends TestProvider {
        final Map<String, String> paths = new HashMap<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            Uri row = Uri.withAppendedPath(uri, String.valueOf(paths.size() + 1));
            paths.put(row.toString(), values.getAsString(MediaStore.Images.ImageColumns.DATA));
            return row;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = new File(paths.get(uri.toString()));
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_WRITE_ONLY);
        }
    }

    @Test
    public void aDecodedImageGoesToTheGallery() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        BitmapLoader.loadBitmap(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP), RuntimeEnvironment.getApplication(), new ImageSaveTask());
        Loop.until(() -> ShadowToast.getLatestToast() != null);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("保存图片成功!位置:"));
        assertTrue(new File(toast.substring(toast.indexOf(':') + 1)).length() > 0);
    }

    @Test
    public void screenshotFlashesThenSavesAndRunsTheFinisher() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] finished = new boolean[1];
        ScreenshotHelper helper = new ScreenshotHelper(activity);
        helper.takeScreenshot(activity.getWindow().getDecorView(), () -> finished[0] = true, true, true);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        for (int i = 0; i < 100 && !finished[0]; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(finished[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("截图保存失败"));
    }
}
