/*
 * Tests BarcodeDecoder on QR codes that ZXing draws into an in-memory bitmap: a failed single
 * decode must leave an error message that the next success clears, and a multiple decode must
 * return every code placed side by side.
 */
package sk.alrarex.zxing;

import static org.junit.Assert.*;

import com.google.zxing.*;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.*;
import org.junit.Test;

public class BarcodeDecoderTest {
    private static final int SIZE = 120;

    /** Draws one QR code a text, side by side; no text gives a bitmap 0 pixels wide. */
    private static BinaryBitmap qrCodes(String... texts) throws WriterException {
        // Each code takes a SIZE-square cell, so two texts give a 240 by 120 image.
        int width = SIZE * texts.length;
        int[] pixels = new int[width * SIZE];
        for (int i = 0; i < texts.length; i++) {
            BitMatrix code = new QRCodeWriter().encode(texts[i], BarcodeFormat.QR_CODE, SIZE, SIZE);
            for (int y = 0; y < SIZE; y++)
                for (int x = 0; x < SIZE; x++)
                    pixels[y * width + i * SIZE + x] = code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
        }
        // Set modules become black and others white, and HybridBinarizer turns those pixels into
        // the binary image the readers need.
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, SIZE, pixels)));
    }

    @Test
    public void decodeKeepsTheErrorUntilTheNextCall() throws Exception {
        BarcodeDecoder decoder = new BarcodeDecoder();
        MultiFormatReader reader = new MultiFormatReader();
        // The empty bitmap holds no code, so decode returns null and records an error.
        assertNull(decoder.decode(reader, qrCodes()));
        assertNotNull(decoder.getErrorMessage());
        assertEquals("hello", decoder.decode(reader, qrCodes("hello")).getText());
        assertNull(decoder.getErrorMessage());
    }

    @Test
    public void decodeMultipleFindsEveryCode() throws Exception {
        Result[] results = new BarcodeDecoder().decodeMultiple(
                new GenericMultipleBarcodeReader(new MultiFormatReader()), qrCodes("left", "right"));
        Set<String> texts = new HashSet<>();
        // Comparing sets ignores the order the reader returns results in.
        for (Result result : results) texts.add(result.getText());
        assertEquals(new HashSet<>(Arrays.asList("left", "right")), texts);
    }
}
