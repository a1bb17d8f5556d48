package com.tallanex.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.MyMd5;
import com.tallanex.kaola.utils.PinBlock;
import com.tallanex.kaola.utils.PwdCheckUtil;
import com.tallanex.kaola.utils.TimeCount;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the support classes the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void inputChecks() {
        assertTrue(FormatTools.checkPhone("13900000001"));
        assertFalse(FormatTools.checkPhone("12900000001"));
        assertFalse(FormatTools.checkPhone("1390000000"));
        assertTrue(FormatTools.checkIdCard("11010119900101123X"));
        assertFalse(FormatTools.checkIdCard("1101011990010112"));
        assertTrue(FormatTools.checkBankCard("6222020200000000006"));
        assertFalse("Luhn", FormatTools.checkBankCard("6222020200000000007"));
        assertTrue(FormatTools.validateCreditCard("6222021234567894"));
        assertFalse(FormatTools.validateCreditCard("62220212345678946"));
        assertTrue(FormatTools.checkPassword("abc123"));
        assertFalse(FormatTools.checkPassword("ab12"));
        assertTrue(PwdCheckUtil.isContainAll("abc123"));
        assertFalse(PwdCheckUtil.isContainAll("123456"));
        assertTrue(FormatTools.isDouble("100.05"));
        assertFalse(FormatTools.isDouble("100.055"));
        assertFalse(FormatTools.isDouble("1a"));
    }

    @Test
    public void amountsInFen() {
        assertEquals("000000000100", FormatTools.changeY2F("1.00", true));
        assertEquals("12345", FormatTools.changeY2F("123.45", false));
        assertEquals("12.50", FormatTools.getFormatAmt("12.5"));
    }

    @Test
    public void pinBlockAndMd5() {
        StringBuilder hex = new StringBuilder();
        for (byte b : PinBlock.X98GetPinBlock("123456", "6222021234567894")) {
            hex.append(String.format("%02X", b));
        }
        assertEquals("06121477DCBA9876", hex.toString());
        assertEquals("d6b0ab7f1c8ab8f514db9a6d85de160a", MyMd5.getMD5Code("abc12345"));
    }

    @Test
    public void smsButtonCountsDownThenComesBack() {
        Button button = new Button(RuntimeEnvironment.getApplication());
        new TimeCount(button).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(button.isClickable());
        assertTrue(button.getText().toString().endsWith("秒后重新获取"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(button.isClickable());
        assertEquals("重新获取验证码", button.getText().toString());
    }
}
