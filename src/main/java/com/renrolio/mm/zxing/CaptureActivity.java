package com.renrolio.mm.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.renrolio.mm.R;
import com.renrolio.mm.eventbus.EventCapString;
import com.renrolio.mm.utils.UrlSchemUtil;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 扫描二维码. The camera is a device, so CameraStandIn supplies the preview frames; each frame is
 * decoded with zxing. A match code (a share link with match_id, or the {"match_id":…} a link's argc
 * carries) goes to generation A's home as EventCapString while it runs (it subscribes to that event),
 * else opens that match through UrlSchemUtil; then the scanner closes. An unreadable frame leaves
 * the scanner open with a hint and it waits for the next frame.
 */
public class CaptureActivity extends Activity {

    private static final int DECODE = 1;
    private static final long FRAME_INTERVAL = 500;

    private ImageView previewView;
    private TextView promptView;
    private final MultiFormatReader reader = new MultiFormatReader();

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            decodeFrame();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_scan);
        previewView = (ImageView) findViewById(R.id.previewView);
        promptView = (TextView) findViewById(R.id.preview_text);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.sendEmptyMessage(DECODE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeMessages(DECODE);
    }

    private void decodeFrame() {
        Bitmap frame = CameraStandIn.takeFrame();
        if (frame == null) {
            handler.sendEmptyMessageDelayed(DECODE, FRAME_INTERVAL);
            return;
        }
        previewView.setImageBitmap(frame);
        int width = frame.getWidth(), height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (ReaderException e) {
            promptView.setText(R.string.scan_failed);
            handler.sendEmptyMessageDelayed(DECODE, FRAME_INTERVAL);
            return;
        } finally {
            reader.reset();
        }
        String matchId = UrlSchemUtil.matchId(result.getText());
        EventBus bus = EventBus.getDefault();
        if (!TextUtils.isEmpty(matchId) && bus.hasSubscriberForEvent(EventCapString.class)) {
            bus.post(new EventCapString(matchId));
        } else {
            UrlSchemUtil.PaseUrl(this, result.getText());
        }
        finish();
    }
}
