/*
 * Draws a 200 by 80 image captcha. It picks four characters into code, paints each one in its own
 * 50-pixel column with a random dark color and a small position jitter, then draws four random
 * lines over the text. One shared instance keeps only the latest text, so every createBitmap call
 * replaces the answer for the image shown before. getCode returns null until createBitmap has run
 * once.
 */
package com.dorrivan.dybr.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图片验证码。createBitmap() draws 4 random characters and getCode() returns the text of the latest
 * one. Only digits and lower-case letters are used; RegistActivity compares the lower-cased code
 * with the lower-cased input.
 */
public class Code {

    /**
     * 31 characters: digits 2 to 9 and the lower-case letters without i, l and o. 0 and 1 are left
     * out too.
     */
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyz".toCharArray();
    private static final int LENGTH = 4;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int FONT_SIZE = 48;
    private static final int LINE_COUNT = 4;

    private static Code instance;

    private final Random random = new Random();
    /**
     * Overwritten by each createBitmap call. It must be compared against the image that is on
     * screen now.
     */
    private String code;

    public static Code getInstance() {
        if (instance == null) {
            instance = new Code();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            builder.append(CHARS[random.nextInt(CHARS.length)]);
        }
        // The text is stored before drawing, so getCode matches the returned bitmap even if
        // drawing later throws.
        code = builder.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(FONT_SIZE);
        paint.setFakeBoldText(true);
        // 200 / 4 gives a 50-pixel column for each character.
        int step = WIDTH / LENGTH;
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            // nextInt(step - 36) is nextInt(14), so the offset is 8 to 21 inside the column. For
            // the fourth character, x lies between 158 and 171.
            int x = i * step + 8 + random.nextInt(step - 36);
            // 80 / 2 + 14 is 54, plus a jitter of -6 to +5, so the baseline falls between 48 and
            // 59.
            int y = HEIGHT / 2 + 14 + random.nextInt(12) - 6;
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
        }
        // A few noise lines across the text.
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Each channel is 0 to 159, well below the 238 gray background, so text and lines stay
        // dark against it.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
