/*
 * Plain JUnit tests of Utility's static calculators, run without Robolectric. data builds dates
 * from a 1-based month, and numeri builds name lists "0", "1" and so on, so the name a calculator
 * returns reads directly as the index it chose.
 */
package com.talbeto.astrobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talbeto.astrobot.model.droid.Utility;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/** The sign calculators at their boundaries, the numerology of a name and the random draw. */
public class UtilityTest {

    /**
     * GregorianCalendar counts months from 0, so data(1990, 3, 20) is 20 March 1990.
     */
    private static Date data(int anno, int mese, int giorno) {
        return new GregorianCalendar(anno, mese - 1, giorno).getTime();
    }

    /**
     * numeri(12) gives "0" to "11", one name per index.
     */
    private static ArrayList<String> numeri(int quanti) {
        ArrayList<String> nomi = new ArrayList<>();
        for (int i = 0; i < quanti; i++) nomi.add(String.valueOf(i));
        return nomi;
    }

    @Test
    public void zodiacSignsChangeOnTheirFirstDay() {
        // 20 March still gives the last entry, "11", and 21 March the first, "0".
        assertEquals("11", Utility.ZodiacSign(data(1990, 3, 20), numeri(12))[0]);
        assertEquals("0", Utility.ZodiacSign(data(1990, 3, 21), numeri(12))[0]);
        // The second element of the result holds a name string, checked here for 19 January.
        assertEquals("m_oroscopo_capricorno_large", Utility.ZodiacSign(data(1990, 1, 19), numeri(12))[1]);
        assertEquals("10", Utility.ZodiacSign(data(1990, 1, 20), numeri(12))[0]);
        assertEquals("9", Utility.ZodiacSign(data(1990, 12, 31), numeri(12))[0]);
    }

    @Test
    public void otherCalendarsFollowTheirTables() {
        assertEquals("6", Utility.ZodiacSignChinese(data(1990, 6, 1), numeri(12))[0]);
        assertEquals("m_cinese_rat_small", Utility.ZodiacSignChinese(data(2020, 6, 1), numeri(12))[1]);
        assertEquals("0", Utility.ZodiacSignEgiziano(data(1990, 1, 7), numeri(12)));
        assertEquals("1", Utility.ZodiacSignEgiziano(data(1990, 1, 8), numeri(12)));
        assertEquals("5", Utility.ZodiacSignMaya(data(1990, 1, 8), numeri(13)));
        assertEquals("6", Utility.ZodiacSignMaya(data(1990, 1, 9), numeri(13)));
        assertEquals("16", Utility.ZodiacSignCeltico(data(1990, 3, 21), numeri(21)));
        assertEquals("10", Utility.ZodiacSignCeltico(data(1990, 12, 31), numeri(21)));
    }

    @Test
    public void aNameReducesToOneDigit() {
        assertEquals(2, Utility.CalcolatoreNumeriDaNome("Mario"));
        // An empty name gives 0.
        assertEquals(0, Utility.CalcolatoreNumeriDaNome(""));
    }

    @Test
    public void drawsIncludeBothBounds() {
        boolean minimo = false, massimo = false;
        // Over 1000 draws every value must lie in 1 to 3, and both 1 and 3 must occur, so both
        // bounds are included.
        for (int i = 0; i < 1000; i++) {
            int n = Utility.generaNumero(1, 3);
            assertTrue(n >= 1 && n <= 3);
            minimo |= n == 1;
            massimo |= n == 3;
        }
        assertTrue(minimo && massimo);
    }
}
