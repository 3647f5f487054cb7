/*
 * CulturaManager tests store a language by its languagesMap entry for "de" and read back "de" as
 * both the stored code and the locale of the context returned by retrieveStoredLanguage. That
 * context must still resolve app_name.
 */
package com.talbeto.astrobot;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CulturaManagerTest {

    @Test
    public void storedLanguageIsAppliedToANewContext() {
        Context app = RuntimeEnvironment.getApplication();
        CulturaManager.setNewLanguageByName(app, CulturaManager.languagesMap.get("de"));

        Context context = CulturaManager.retrieveStoredLanguage(app);

        assertEquals("de", CulturaManager.getStoredLanguageCode(app));
        assertEquals("de", CulturaManager.getCurrentLanguageCode(context));
        assertEquals("AstroBot", context.getString(R.string.app_name));
    }
}
