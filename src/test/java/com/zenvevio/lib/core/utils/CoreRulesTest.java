/*
 * Pins lib.core helpers to concrete values: TimeUtils formatting, parsing and day comparison,
 * RegexUtil's phone and name patterns, and the headers the shared OkHttp client adds. Dates come
 * from at in the default time zone, so the expected strings match the local formatter. The header
 * test runs a JDK HttpServer on a free local port that keeps the last request's headers. It sets
 * and clears the session through HeaderParams and stops the server in finally.
 */
package com.zenvevio.lib.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zenvevio.lib.common.constants.AppConstants;
import com.zenvevio.lib.core.okhttp.OkHttpUtils;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;
import okhttp3.Response;

/** Rules of lib.core that screens and requests rest on. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    /**
     * clear() zeroes the seconds and millis left over from now, and the month is given 1-based, so
     * at(2019, 3, 7, 9, 5) is 7 March 09:05 local time.
     */
    private static long at(int y, int mo, int d, int h, int mi) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, mo - 1, d, h, mi);
        return c.getTimeInMillis();
    }

    /** Lesson clock (LessonTopFragment): seconds as HH:mm:ss, incl. the overtime form "00:30:00". */
    @Test
    public void formatTimeValue_isHoursMinutesSeconds() {
        // 2700 s is 45 minutes; 3661 s is 1 h 1 min 1 s.
        assertEquals("00:45:00", TimeUtils.formatTimeValue(2700));
        assertEquals("01:01:01", TimeUtils.formatTimeValue(3661));
        assertEquals("00:00:59", TimeUtils.formatTimeValue(59));
    }

    /** Lesson rows, score labels, lesson spans and the once-a-day pad dialog (PadUtils). */
    @Test
    public void dateTexts_andDayComparison() {
        long start = at(2019, 3, 7, 9, 5);
        long end = at(2019, 3, 7, 10, 40);
        assertEquals("2019-03-07 09:05", TimeUtils.longToStr(start));
        assertEquals("2019.03.07", TimeUtils.longToDateDotStr(start));
        assertEquals("2019-03-07 09:05-10:40", TimeUtils.longToStr(start) + "-" + TimeUtils.longToTimeStr(end));
        // Given two instants, getTime gives the same text as the manual join above, with the end
        // shown as time only.
        assertEquals("2019-03-07 09:05-10:40", TimeUtils.getTime(start, end));
        assertEquals("03-07 09:05", TimeUtils.getTime(start, TimeUtils.DATA_FORMAT_MONTH_DATA_HOURS));
        // A yyyy-MM-dd string parses to local midnight; another pattern gives null instead of
        // throwing.
        assertEquals(at(2019, 3, 7, 0, 0), TimeUtils.strToDate("2019-03-07").getTime());
        assertNull(TimeUtils.strToDate("07/03/2019"));

        // 00:01 on the 8th formats as 2019.03.08, one day after the 7th.
        String today = TimeUtils.longToDateDotStr(at(2019, 3, 8, 0, 1));
        // compareDate is true only when the first date is strictly later; a year rollover counts,
        // and an equal or earlier date gives false.
        assertTrue(TimeUtils.compareDate(today, "2019.03.07"));
        assertTrue(TimeUtils.compareDate("2020.01.01", "2019.12.31"));
        assertFalse(TimeUtils.compareDate(today, today));
        assertFalse(TimeUtils.compareDate("2019.03.06", "2019.03.07"));
    }

    /** Register / free-audition / verification-code forms: 11-digit mainland mobile numbers. */
    @Test
    public void phoneNumberRule() {
        assertTrue(RegexUtil.isPhoneNumber("13812345678"));
        assertTrue(RegexUtil.isPhoneNumber("19912345678"));
        // Ten or twelve digits fail, as does 2 as the second digit; null gives false without
        // throwing.
        assertFalse(RegexUtil.isPhoneNumber("1381234567"));
        assertFalse(RegexUtil.isPhoneNumber("138123456789"));
        assertFalse(RegexUtil.isPhoneNumber("12812345678"));
        assertFalse(RegexUtil.isPhoneNumber("2381234567a"));
        assertFalse(RegexUtil.isPhoneNumber(null));
    }

    /** Student names: Chinese characters and Latin letters only ("1-14位中英文"). */
    @Test
    public void nameRule() {
        assertTrue(RegexUtil.IsRegex("李雷Li"));
        assertTrue(RegexUtil.isRegexName("Tom"));
        // A space, a digit or an underscore fails, and so does the empty string, so at least one
        // character is needed.
        assertFalse(RegexUtil.IsRegex("Tom 1"));
        assertFalse(RegexUtil.isRegexName("李_雷"));
        assertFalse(RegexUtil.IsRegex(""));
    }

    /** The shared client sends the login session, token and AppConstants' interface version; logout drops them. */
    @Test
    public void sharedClientCarriesHeaderParams() throws Exception {
        // Class.forName initialises AppConstants, so its static setup has run before the client is
        // used.
        Class.forName(AppConstants.class.getName());
        AtomicReference<Map<String, List<String>>> seen = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Keeps only the latest request's headers. The JDK server stores names with an initial
            // capital and the rest lowercase, so the lookups below use Api_version.
            seen.set(exchange.getRequestHeaders());
            // A length of -1 sends the 200 with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/x";
            // The session is sent as a sessionid cookie and the token in its own header.
            HeaderParams.setToken("sid42", "tok42");
            try (Response r = OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                assertEquals(200, r.code());
            }
            assertEquals("sessionid=sid42", seen.get().get("Cookie").get(0));
            assertEquals("tok42", seen.get().get("Token").get(0));
            assertEquals(AppConstants.API_VERSION, seen.get().get("Api_version").get(0));

            // After clearing, both session headers are absent while the version header stays.
            HeaderParams.clearToken();
            OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute().close();
            assertNull(seen.get().get("Cookie"));
            assertNull(seen.get().get("Token"));
            assertEquals(AppConstants.API_VERSION, seen.get().get("Api_version").get(0));
        } finally {
            // HeaderParams is set through static calls, so it is cleared here as well; otherwise a
            // failed assertion would leave the token for later tests.
            HeaderParams.clearToken();
            server.stop(0);
        }
    }
}
