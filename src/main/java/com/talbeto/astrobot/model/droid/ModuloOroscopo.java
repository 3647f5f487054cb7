/*
 * Answers horoscope commands: static methods register the module and its command catalogue, and
 * each instance turns a command id into a risposta. configuraSoggetto must run before getRisposta,
 * because it fills listaInformazioni and the twelve-entry listaOroscopi that the daily-text cases
 * index by sign. Daily texts come from numbered resources chosen by day of year. Monthly texts are
 * drawn at random and remembered per command and month in app settings. Presentation commands
 * build slide decks and put them in MyApplication.slideP. Helpers map localized sign names to
 * indexes 0 to 11, derive the user's sign from a stored birth date and pick slide images without
 * repeats.
 */
package com.talbeto.astrobot.model.droid;

import android.content.Context;

import com.talbeto.astrobot.MainActivity;
import com.talbeto.astrobot.MyApplication;
import com.talbeto.astrobot.R;
import com.talbeto.astrobot.appSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

public class ModuloOroscopo extends Modulo {
	/**
	 * Static and shared by every instance; configuraSoggetto and validaSoggetto declare locals
	 * with the same name, so they do not write this field.
	 */
	public static String esito;
	/**
	 * Sign index of the user: 0 to 11 from getIdSegno, or 999 when no birth date could be turned
	 * into a sign. It is static, so every instance shares it, and getRisposta (command 20001) and
	 * getUrlOroscopo both overwrite it.
	 */
	public static int segnoUtente;
	/**
	 * Twelve daily texts built by getOroscopoLocale, where position p holds the sign numbered p+1.
	 * It is only assigned in configuraSoggetto, and getRisposta reads it by position.
	 */
	public ArrayList<oroscopo> listaOroscopi;
	/**
	 * Image numbers already handed out by generaNumImmagine for the current deck. It is only
	 * assigned in creaPresentazione, so generaImmagini has to run after that assignment.
	 */
	public ArrayList<Integer> numGeneratiImmagini;

	/**
	 * Passes subject, culture and command id to Modulo unchanged; the instance fields here stay
	 * unset until configuraSoggetto or creaPresentazione runs.
	 */
	public ModuloOroscopo(String s_soggetto, String cultura, String id_comando) {
		super(s_soggetto, cultura, id_comando);
	}

	/**
	 * Writes the module name and the detail and source page descriptions into the static fields
	 * inherited from Modulo, then returns the selector entry with id "2", the short and extended
	 * descriptions and two drawable names. Every string is read through MainActivity.context, so
	 * that context must already be set.
	 */
	static public selezioneModulo configuraModulo() {
		selezioneModulo moduloSelezione;
		nomeModulo = MainActivity.context
				.getString(R.string.Modulo_Oroscopo_nome);
		descrizionePaginaDettaglio = MainActivity.context
				.getString(R.string.PPA_Descrizione_Pagina_Dettaglio);
		descrizionePaginaSource = MainActivity.context
				.getString(R.string.PPA_Descrizione_Pagina_Source);
		String descrizione = MainActivity.context
				.getString(R.string.Modulo_Oroscopo_descrizione);
		String descrizioneEstesa = MainActivity.context
				.getString(R.string.Modulo_Oroscopo_descrizioneEstesa);
		moduloSelezione = new selezioneModulo("2", nomeModulo, descrizione,
				"m_oroscopo_small", descrizioneEstesa, "m_oroscopo_large");
		return moduloSelezione;
	}
	/**
	 * Builds the command catalogue in the order of the add calls: three commands not tied to a
	 * sign, then five per sign group. Every id added here needs a case in getRisposta and an
	 * M_comando_<id> string, because getRisposta reads that string by key for the info text.
	 */
	static public ArrayList<selezioneComando> configuraComandi() {
		ArrayList<selezioneComando> listaComandi = new ArrayList<selezioneComando>();
		// The calculator command carries cost 0, while 20072 and 20073 below carry COSTO_FASCIA_1.
		listaComandi.add(new selezioneComando("20026", MainActivity.context
				.getString(R.string.M_comando_20026), MainActivity.context
				.getString(R.string.M_comando_20026_desc),
				"comando_calcolatore_small", "", false, 30,
				false, 0));
		listaComandi.add(new selezioneComando("20072", MainActivity.context
				.getString(R.string.M_comando_20072), MainActivity.context
				.getString(R.string.M_comando_20072_desc),
				"m_oroscopo_small", "", false, 30,
				false, Parametri.COSTO_FASCIA_1()));
		listaComandi.add(new selezioneComando("20073", MainActivity.context
				.getString(R.string.M_comando_20073), MainActivity.context
				.getString(R.string.M_comando_20073_desc),
				"m_oroscopo_small", "", false, 30,
				false, Parametri.COSTO_FASCIA_1()));
		// First sign group (ariete icons). The same five-command pattern repeats for each group:
		// daily ids 20002 to 20024 in steps of two tagged DAILYOROSCOPO with cost 0; presentation
		// ids on the next odd number; monthly ids 20040 to 20051 at COSTO_FASCIA_3; health ids
		// 20060 to 20071; affinity ids 20027 to 20038.
		listaComandi.add(new selezioneComando("20002", MainActivity.context
				.getString(R.string.M_comando_20002), MainActivity.context
				.getString(R.string.M_comando_20002_desc),
				"m_oroscopo_ariete_small", "DAILYOROSCOPO",
				false, 10, false, 0));
		listaComandi.add(new selezioneComando("20040", MainActivity.context
				.getString(R.string.M_comando_20040), MainActivity.context
				.getString(R.string.M_comando_20040_desc),
				"m_oroscopo_ariete_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_3()));
		listaComandi.add(new selezioneComando("20060", MainActivity.context
				.getString(R.string.M_comando_20060), MainActivity.context
				.getString(R.string.M_comando_20060_desc),
				"m_oroscopo_ariete_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_2()));
		// The presentation in this group is priced at COSTO_FASCIA_2, while the presentation
		// commands of the other groups use COSTO_FASCIA_1.
		listaComandi.add(new selezioneComando("20003", MainActivity.context
				.getString(R.string.M_comando_20003), MainActivity.context
				.getString(R.string.M_comando_20003_desc),
				"m_oroscopo_ariete_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_2()));
		listaComandi.add(new selezioneComando("20027", MainActivity.context
				.getString(R.string.M_comando_20027), MainActivity.context
				.getString(R.string.M_comando_20027_desc),
				"m_oroscopo_ariete_small", "", false, 30,
				false, Parametri.COSTO_FASCIA_2()));
		
		// The toro group's daily id 20004 reads listaOroscopi position 1 in getRisposta.
		listaComandi.add(new selezioneComando("20004", MainActivity.context
				.getString(R.string.M_comando_20004), MainActivity.context
				.getString(R.string.M_comando_20004_desc),
				"m_oroscopo_toro_small", "DAILYOROSCOPO",
				false, 10, false, 0));
		listaComandi.add(new selezioneComando("20041", MainActivity.context
				.getString(R.string.M_comando_20041), MainActivity.context
				.getString(R.string.M_comando_20041_desc),
				"m_oroscopo_toro_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_3()));
		listaComandi.add(new selezioneComando("20061", MainActivity.context
				.getString(R.string.M_comando_20061), MainActivity.context
				.getString(R.string.M_comando_20061_desc),
				"m_oroscopo_toro_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_2()));
		listaComandi.add(new selezioneComando("20005", MainActivity.context
				.getString(R.string.M_comando_20005), MainActivity.context
				.getString(R.string.M_comando_20005_desc),
				"m_oroscopo_toro_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_1()));
		listaComandi.add(new selezioneComando("20028", MainActivity.context
				.getString(R.string.M_comando_20028), MainActivity.context
				.getString(R.string.M_comando_20028_desc),
				"m_oroscopo_toro_small", "", false, 30,
				false, Parametri.COSTO_FASCIA_2()));
		
		// The gemelli group's daily id 20006 reads listaOroscopi position 2.
		listaComandi.add(new selezioneComando("20006", MainActivity.context
				.getString(R.string.M_comando_20006), MainActivity.context
				.getString(R.string.M_comando_20006_desc),
				"m_oroscopo_gemelli_small", "DAILYOROSCOPO",
				false, 10, false, 0));
		listaComandi.add(new selezioneComando("20042", MainActivity.context
				.getString(R.string.M_comando_20042), MainActivity.context
				.getString(R.string.M_comando_20042_desc),
				"m_oroscopo_gemelli_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_3()));
		listaComandi.add(new selezioneComando("20062", MainActivity.context
				.getString(R.string.M_comando_20062), MainActivity.context
				.getString(R.string.M_comando_20062_desc),
				"m_oroscopo_gemelli_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_2()));
		listaComandi.add(new selezioneComando("20007", MainActivity.context
				.getString(R.string.M_comando_20007), MainActivity.context
				.getString(R.string.M_comando_20007_desc),
				"m_oroscopo_gemelli_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_1()));
		listaComandi.add(new selezioneComando("20029", MainActivity.context
				.getString(R.string.M_comando_20029), MainActivity.context
				.getString(R.string.M_comando_20029_desc),
				"m_oroscopo_gemelli_small", "", false, 30,
				false, Parametri.COSTO_FASCIA_2()));
		
		// The cancro group's daily id 20008 reads listaOroscopi position 3.
		listaComandi.add(new selezioneComando("20008", MainActivity.context
				.getString(R.string.M_comando_20008), MainActivity.context
				.getString(R.string.M_comando_20008_desc),
				"m_oroscopo_cancro_small", "DAILYOROSCOPO",
				false, 10, false, 0));
		listaComandi.add(new selezioneComando("20043", MainActivity.context
				.getString(R.string.M_comando_20043), MainActivity.context
				.getString(R.string.M_comando_20043_desc),
				"m_oroscopo_cancro_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_3()));
		listaComandi.add(new selezioneComando("20063", MainActivity.context
				.getString(R.string.M_comando_20063), MainActivity.context
				.getString(R.string.M_comando_20063_desc),
				"m_oroscopo_cancro_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_2()));
		listaComandi.add(new selezioneComando("20009", MainActivity.context
				.getString(R.string.M_comando_20009), MainActivity.context
				.getString(R.string.M_comando_20009_desc),
				"m_oroscopo_cancro_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_1()));
		listaComandi.add(new selezioneComando("20030", MainActivity.context
				.getString(R.string.M_comando_20030), MainActivity.context
				.getString(R.string.M_comando_20030_desc),
				"m_oroscopo_cancro_small", "", false, 30,
				false, Parametri.COSTO_FASCIA_2()));
		
		// The leone group's daily id 20010 reads listaOroscopi position 4.
		listaComandi.add(new selezioneComando("20010", MainActivity.context
				.getString(R.string.M_comando_20010), MainActivity.context
				.getString(R.string.M_comando_20010_desc),
				"m_oroscopo_leone_small", "DAILYOROSCOPO",
				false, 10, false, 0));
		listaComandi.add(new selezioneComando("20044", MainActivity.context
				.getString(R.string.M_comando_20044), MainActivity.context
				.getString(R.string.M_comando_20044_desc),
				"m_oroscopo_leone_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_3()));
		listaComandi.add(new selezioneComando("20064", MainActivity.context
				.getString(R.string.M_comando_20064), MainActivity.context
				.getString(R.string.M_comando_20064_desc),
				"m_oroscopo_leone_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_2()));
		listaComandi.add(new selezioneComando("20011", MainActivity.context
				.getString(R.string.M_comando_20011), MainActivity.context
				.getString(R.string.M_comando_20011_desc),
				"m_oroscopo_leone_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_1()));
		listaComandi.add(new selezioneComando("20031", MainActivity.context
				.getString(R.string.M_comando_20031), MainActivity.context
				.getString(R.string.M_comando_20031_desc),
				"m_oroscopo_leone_small", "", false, 30,
				false, Parametri.COSTO_FASCIA_2()));
		
		// The vergine group's daily id 20012 reads listaOroscopi position 5.
		listaComandi.add(new selezioneComando("20012", MainActivity.context
				.getString(R.string.M_comando_20012), MainActivity.context
				.getString(R.string.M_comando_20012_desc),
				"m_oroscopo_vergine_small", "DAILYOROSCOPO",
				false, 10, false, 0));
		listaComandi.add(new selezioneComando("20045", MainActivity.context
				.getString(R.string.M_comando_20045), MainActivity.context
				.getString(R.string.M_comando_20045_desc),
				"m_oroscopo_vergine_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_3()));
		listaComandi.add(new selezioneComando("20065", MainActivity.context
				.getString(R.string.M_comando_20065), MainActivity.context
				.getString(R.string.M_comando_20065_desc),
				"m_oroscopo_vergine_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_2()));
		listaComandi.add(new selezioneComando("20013", MainActivity.context
				.getString(R.string.M_comando_20013), MainActivity.context
				.getString(R.string.M_comando_20013_desc),
				"m_oroscopo_vergine_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_1()));
		listaComandi.add(new selezioneComando("20032", MainActivity.context
				.getString(R.string.M_comando_20032), MainActivity.context
				.getString(R.string.M_comando_20032_desc),
				"m_oroscopo_vergine_small", "", false, 30,
				false, Parametri.COSTO_FASCIA_2()));
		
		// The bilancia group's daily id 20014 reads listaOroscopi position 6.
		listaComandi.add(new selezioneComando("20014", MainActivity.context
				.getString(R.string.M_comando_20014), MainActivity.context
				.getString(R.string.M_comando_20014_desc),
				"m_oroscopo_bilancia_small", "DAILYOROSCOPO",
				false, 10, false, 0));
		listaComandi.add(new selezioneComando("20046", MainActivity.context
				.getString(R.string.M_comando_20046), MainActivity.context
				.getString(R.string.M_comando_20046_desc),
				"m_oroscopo_bilancia_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_3()));
		listaComandi.add(new selezioneComando("20066", MainActivity.context
				.getString(R.string.M_comando_20066), MainActivity.context
				.getString(R.string.M_comando_20066_desc),
				"m_oroscopo_bilancia_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_2()));
		listaComandi.add(new selezioneComando("20015", MainActivity.context
				.getString(R.string.M_comando_20015), MainActivity.context
				.getString(R.string.M_comando_20015_desc),
				"m_oroscopo_bilancia_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_1()));
		listaComandi.add(new selezioneComando("20033", MainActivity.context
				.getString(R.string.M_comando_20033), MainActivity.context
				.getString(R.string.M_comando_20033_desc),
				"m_oroscopo_bilancia_small", "", false, 30,
				false, Parametri.COSTO_FASCIA_2()));
		
		// The scorpione group's daily id 20016 reads listaOroscopi position 7.
		listaComandi.add(new selezioneComando("20016", MainActivity.context
				.getString(R.string.M_comando_20016), MainActivity.context
				.getString(R.string.M_comando_20016_desc),
				"m_oroscopo_scorpione_small", "DAILYOROSCOPO",
				false, 10, false, 0));
		listaComandi.add(new selezioneComando("20047", MainActivity.context
				.getString(R.string.M_comando_20047), MainActivity.context
				.getString(R.string.M_comando_20047_desc),
				"m_oroscopo_scorpione_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_3()));
		listaComandi.add(new selezioneComando("20067", MainActivity.context
				.getString(R.string.M_comando_20067), MainActivity.context
				.getString(R.string.M_comando_20067_desc),
				"m_oroscopo_scorpione_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_2()));
		listaComandi.add(new selezioneComando("20017", MainActivity.context
				.getString(R.string.M_comando_20017), MainActivity.context
				.getString(R.string.M_comando_20017_desc),
				"m_oroscopo_scorpione_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_1()));
		listaComandi.add(new selezioneComando("20034", MainActivity.context
				.getString(R.string.M_comando_20034), MainActivity.context
				.getString(R.string.M_comando_20034_desc),
				"m_oroscopo_scorpione_small", "", false, 30,
				false, Parametri.COSTO_FASCIA_2()));
		
		// The sagittario group's daily id 20018 reads listaOroscopi position 8.
		listaComandi.add(new selezioneComando("20018", MainActivity.context
				.getString(R.string.M_comando_20018), MainActivity.context
				.getString(R.string.M_comando_20018_desc),
				"m_oroscopo_sagittario_small", "DAILYOROSCOPO",
				false, 10, false, 0));
		listaComandi.add(new selezioneComando("20048", MainActivity.context
				.getString(R.string.M_comando_20048), MainActivity.context
				.getString(R.string.M_comando_20048_desc),
				"m_oroscopo_sagittario_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_3()));
		listaComandi.add(new selezioneComando("20068", MainActivity.context
				.getString(R.string.M_comando_20068), MainActivity.context
				.getString(R.string.M_comando_20068_desc),
				"m_oroscopo_sagittario_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_2()));
		listaComandi.add(new selezioneComando("20019", MainActivity.context
				.getString(R.string.M_comando_20019), MainActivity.context
				.getString(R.string.M_comando_20019_desc),
				"m_oroscopo_sagittario_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_1()));
		listaComandi.add(new selezioneComando("20035", MainActivity.context
				.getString(R.string.M_comando_20035), MainActivity.context
				.getString(R.string.M_comando_20035_desc),
				"m_oroscopo_sagittario_small", "", false, 30,
				false, Parametri.COSTO_FASCIA_2()));
		
		// The capricorno group's daily id 20020 reads listaOroscopi position 9.
		listaComandi.add(new selezioneComando("20020", MainActivity.context
				.getString(R.string.M_comando_20020), MainActivity.context
				.getString(R.string.M_comando_20020_desc),
				"m_oroscopo_capricorno_small", "DAILYOROSCOPO",
				false, 10, false, 0));
		listaComandi.add(new selezioneComando("20049", MainActivity.context
				.getString(R.string.M_comando_20049), MainActivity.context
				.getString(R.string.M_comando_20049_desc),
				"m_oroscopo_capricorno_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_3()));
		listaComandi.add(new selezioneComando("20069", MainActivity.context
				.getString(R.string.M_comando_20069), MainActivity.context
				.getString(R.string.M_comando_20069_desc),
				"m_oroscopo_capricorno_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_2()));
		listaComandi.add(new selezioneComando("20021", MainActivity.context
				.getString(R.string.M_comando_20021), MainActivity.context
				.getString(R.string.M_comando_20021_desc),
				"m_oroscopo_capricorno_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_1()));
		listaComandi.add(new selezioneComando("20036", MainActivity.context
				.getString(R.string.M_comando_20036), MainActivity.context
				.getString(R.string.M_comando_20036_desc),
				"m_oroscopo_capricorno_small", "", false, 30,
				false, Parametri.COSTO_FASCIA_2()));
		
		// The aquario group's daily id 20022 reads listaOroscopi position 10.
		listaComandi.add(new selezioneComando("20022", MainActivity.context
				.getString(R.string.M_comando_20022), MainActivity.context
				.getString(R.string.M_comando_20022_desc),
				"m_oroscopo_aquario_small", "DAILYOROSCOPO",
				false, 10, false, 0));
		listaComandi.add(new selezioneComando("20050", MainActivity.context
				.getString(R.string.M_comando_20050), MainActivity.context
				.getString(R.string.M_comando_20050_desc),
				"m_oroscopo_aquario_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_3()));
		listaComandi.add(new selezioneComando("20070", MainActivity.context
				.getString(R.string.M_comando_20070), MainActivity.context
				.getString(R.string.M_comando_20070_desc),
				"m_oroscopo_aquario_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_2()));
		listaComandi.add(new selezioneComando("20023", MainActivity.context
				.getString(R.string.M_comando_20023), MainActivity.context
				.getString(R.string.M_comando_20023_desc),
				"m_oroscopo_aquario_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_1()));
		listaComandi.add(new selezioneComando("20037", MainActivity.context
				.getString(R.string.M_comando_20037), MainActivity.context
				.getString(R.string.M_comando_20037_desc),
				"m_oroscopo_aquario_small", "", false, 30,
				false, Parametri.COSTO_FASCIA_2()));
		
		// The pesci group's daily id 20024 reads the last position, 11, so the list must keep all
		// twelve entries.
		listaComandi.add(new selezioneComando("20024", MainActivity.context
				.getString(R.string.M_comando_20024), MainActivity.context
				.getString(R.string.M_comando_20024_desc),
				"m_oroscopo_pesci_small", "DAILYOROSCOPO",
				false, 10, false, 0));
		listaComandi.add(new selezioneComando("20051", MainActivity.context
				.getString(R.string.M_comando_20051), MainActivity.context
				.getString(R.string.M_comando_20051_desc),
				"m_oroscopo_pesci_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_3()));
		listaComandi.add(new selezioneComando("20071", MainActivity.context
				.getString(R.string.M_comando_20071), MainActivity.context
				.getString(R.string.M_comando_20071_desc),
				"m_oroscopo_pesci_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_2()));
		listaComandi.add(new selezioneComando("20025", MainActivity.context
				.getString(R.string.M_comando_20025), MainActivity.context
				.getString(R.string.M_comando_20025_desc),
				"m_oroscopo_pesci_small", "", false, 10,
				false, Parametri.COSTO_FASCIA_1()));
		listaComandi.add(new selezioneComando("20038", MainActivity.context
				.getString(R.string.M_comando_20038), MainActivity.context
				.getString(R.string.M_comando_20038_desc),
				"m_oroscopo_pesci_small", "", false, 30,
				false, Parametri.COSTO_FASCIA_2()));
		return listaComandi;
	}

	/**
	 * Builds one daily entry for each sign number 1 to 12. getGiorniScansione turns today's day of
	 * year and the sign number into a resource number, and the text is read from key
	 * oroscopo_giorno_<n>. The entry stores that number as id and the sign number as segno, so a
	 * list position equals the sign number minus one.
	 */
	public ArrayList<oroscopo> getOroscopoLocale() {
		ArrayList<oroscopo> listaOro = new ArrayList<oroscopo>();
		DateTime oggi = new DateTime();
		int null_dayTime = oggi.getDayOfYear();
		// Passed as numOroDisponibili, so the resource numbers produced cycle over 1 to 145.
		int null_anno = 146;
		for (int i = 1; i < 13; i++) {
			// On day 10 of the year, sign 1 gives 10 + 3 = 13 and reads oroscopo_giorno_13; sign 2
			// gives 16.
			int giorno = this.getGiorniScansione(null_dayTime, null_anno, i);
			oroscopo oro = new oroscopo();
			oro.id = String.valueOf(giorno);
			String chiaveRisorsa = "oroscopo_giorno_"
					+ String.valueOf(giorno);
			String testo = Utility.getValoreDaChiaveRisorsaFile(chiaveRisorsa,
					MainActivity.context);
			oro.testo = testo;
			oro.url = "";
			oro.segno = String.valueOf(i);
			listaOro.add(oro);
		}
		return listaOro;
	}

	@Override
	public Boolean configuraSoggetto() {
		Boolean esito = true;
		if (validaSoggetto()) {
			listaInformazioni = configuraListaDettaglio();
		}
		listaOroscopi = this.getOroscopoLocale();
		return esito;
	}

	@Override
	public int configuraNumeroMassimoParoleUsabiliPresentazione() {
		int intero = 800;
		try {
			intero = appSettings.getset_integer(MainActivity.context,
					"NumeroParolePresentazione", intero, false, 0);
		} catch (Exception e) {

		}
		return intero;
	}

	@Override
	public ArrayList<dettaglio> configuraListaDettaglio() {
		ArrayList<dettaglio> listaDettaglio = new ArrayList<dettaglio>();
		return listaDettaglio;
	}

	@Override
	public Boolean validaSoggetto() {
		Boolean esito = true;
		return esito;
	}

	@Override
	public risposta getRisposta(String id_comando) {
		String risposta = "";
		tipologiaRispostaIniziale tipologia = tipologiaRispostaIniziale.home;
		// Relies on listaInformazioni and listaOroscopi having been set by configuraSoggetto on
		// this instance.
		int size = listaInformazioni.size();
		Boolean informazioniPresenti = false;
		if (size > 0) {
			informazioniPresenti = true;
		}
		// The default title is the stored name setting, with the literal fallback. Presentation,
		// monthly and health cases override it; daily, affinity, calculator-free and rating cases
		// keep it.
		String titolo = appSettings.getset_stringa(
				MainActivity.context, "Droide_Nome", "AstroBot", false, "");
		String utente_nome = appSettings.getset_stringa(MainActivity.context,
				"Utente_Nome", "", false, "");
		if ((utente_nome == null) || (utente_nome.equals(""))) {
			utente_nome = Vocabolario
					.getRispostaDialogo("NomiAlternativiUtente");

		}
		ArrayList<String> listaURL = new ArrayList<String>();
		if (this.validaSoggetto()) {
			switch (id_comando) {

			case "20001":
				// Refreshes the static sign from the stored birth date. The value 999 means no
				// sign could be derived, and the reply then asks for a birth date.
				segnoUtente = getSegnoUtente();
				if (segnoUtente == 999) {
					String dataNascita = MainActivity.context
							.getString(R.string.Modulo_Oroscopo_msgDataNascita);
					risposta = dataNascita;
				} else {
					// The sign index 0 to 11 from getIdSegno is used directly as a list position,
					// which matches the order getOroscopoLocale builds.
					if (listaOroscopi.size() > 1) {
						risposta = listaOroscopi.get(segnoUtente).testo;
					} else {
						risposta = listaOroscopi.get(0).testo;
					}
				}
				tipologia = tipologiaRispostaIniziale.veloce;
				break;

			case "20002":
				// Position 0 holds sign number 1 from getOroscopoLocale; both branches read it.
				if (listaOroscopi.size() > 1) {
					risposta = listaOroscopi.get(0).testo;
				} else {
					risposta = listaOroscopi.get(0).testo;
				}
				tipologia = tipologiaRispostaIniziale.veloce;
				break;
			// Sign presentation commands, the odd ids 20003 to 20025, share this shape. Title and
			// text are the command's own string, and creaPresentazione stores a four-section deck
			// in the shared MyApplication.slideP for the presentation screen to read.
			case "20003":
				titolo = MainActivity.context
						.getString(R.string.M_comando_20003);
				tipologia = tipologiaRispostaIniziale.presentazione;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20003);
				MyApplication.slideP = creaPresentazione(id_comando);
				break;

			case "20005":
				titolo = MainActivity.context
						.getString(R.string.M_comando_20005);
				tipologia = tipologiaRispostaIniziale.presentazione;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20005);
				MyApplication.slideP = creaPresentazione(id_comando);
				break;

			case "20007":
				titolo = MainActivity.context
						.getString(R.string.M_comando_20007);
				tipologia = tipologiaRispostaIniziale.presentazione;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20007);
				MyApplication.slideP = creaPresentazione(id_comando);
				break;

			case "20009":
				titolo = MainActivity.context
						.getString(R.string.M_comando_20009);
				tipologia = tipologiaRispostaIniziale.presentazione;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20009);
				MyApplication.slideP = creaPresentazione(id_comando);
				break;

			case "20011":
				titolo = MainActivity.context
						.getString(R.string.M_comando_20011);
				tipologia = tipologiaRispostaIniziale.presentazione;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20011);
				MyApplication.slideP = creaPresentazione(id_comando);
				break;

			case "20013":
				titolo = MainActivity.context
						.getString(R.string.M_comando_20013);
				tipologia = tipologiaRispostaIniziale.presentazione;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20013);
				MyApplication.slideP = creaPresentazione(id_comando);
				break;

			case "20015":
				titolo = MainActivity.context
						.getString(R.string.M_comando_20015);
				tipologia = tipologiaRispostaIniziale.presentazione;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20015);
				MyApplication.slideP = creaPresentazione(id_comando);
				break;

			case "20017":
				titolo = MainActivity.context
						.getString(R.string.M_comando_20017);
				tipologia = tipologiaRispostaIniziale.presentazione;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20017);
				MyApplication.slideP = creaPresentazione(id_comando);
				break;

			case "20019":
				titolo = MainActivity.context
						.getString(R.string.M_comando_20019);
				tipologia = tipologiaRispostaIniziale.presentazione;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20019);
				MyApplication.slideP = creaPresentazione(id_comando);
				break;

			case "20021":
				titolo = MainActivity.context
						.getString(R.string.M_comando_20021);
				tipologia = tipologiaRispostaIniziale.presentazione;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20021);
				MyApplication.slideP = creaPresentazione(id_comando);
				break;

			case "20023":
				titolo = MainActivity.context
						.getString(R.string.M_comando_20023);
				tipologia = tipologiaRispostaIniziale.presentazione;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20023);
				MyApplication.slideP = creaPresentazione(id_comando);
				break;

			case "20025":
				titolo = MainActivity.context
						.getString(R.string.M_comando_20025);
				tipologia = tipologiaRispostaIniziale.presentazione;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20025);
				MyApplication.slideP = creaPresentazione(id_comando);
				break;

			// The daily commands of the other groups read positions 1 to 11 in id order. The
			// fallback to position 0 applies only when the list has a single entry.
			case "20004":
				if (listaOroscopi.size() > 1) {
					risposta = listaOroscopi.get(1).testo;
				} else {
					risposta = listaOroscopi.get(0).testo;
				}
				tipologia = tipologiaRispostaIniziale.veloce;
				break;

			case "20006":
				if (listaOroscopi.size() > 1) {
					risposta = listaOroscopi.get(2).testo;
				} else {
					risposta = listaOroscopi.get(0).testo;
				}
				tipologia = tipologiaRispostaIniziale.veloce;
				break;

			case "20008":
				if (listaOroscopi.size() > 1) {
					risposta = listaOroscopi.get(3).testo;
				} else {
					risposta = listaOroscopi.get(0).testo;
				}
				tipologia = tipologiaRispostaIniziale.veloce;
				break;

			case "20010":
				if (listaOroscopi.size() > 1) {
					risposta = listaOroscopi.get(4).testo;
				} else {
					risposta = listaOroscopi.get(0).testo;
				}
				tipologia = tipologiaRispostaIniziale.veloce;
				break;

			case "20012":
				if (listaOroscopi.size() > 1) {
					risposta = listaOroscopi.get(5).testo;
				} else {
					risposta = listaOroscopi.get(0).testo;
				}
				tipologia = tipologiaRispostaIniziale.veloce;
				break;

			case "20014":
				if (listaOroscopi.size() > 1) {
					risposta = listaOroscopi.get(6).testo;
				} else {
					risposta = listaOroscopi.get(0).testo;
				}
				tipologia = tipologiaRispostaIniziale.veloce;
				break;

			case "20016":
				if (listaOroscopi.size() > 1) {
					risposta = listaOroscopi.get(7).testo;
				} else {
					risposta = listaOroscopi.get(0).testo;
				}
				tipologia = tipologiaRispostaIniziale.veloce;
				break;

			case "20018":
				if (listaOroscopi.size() > 1) {
					risposta = listaOroscopi.get(8).testo;
				} else {
					risposta = listaOroscopi.get(0).testo;
				}
				tipologia = tipologiaRispostaIniziale.veloce;
				break;

			case "20020":
				if (listaOroscopi.size() > 1) {
					risposta = listaOroscopi.get(9).testo;
				} else {
					risposta = listaOroscopi.get(0).testo;
				}
				tipologia = tipologiaRispostaIniziale.veloce;
				break;

			case "20022":
				if (listaOroscopi.size() > 1) {
					risposta = listaOroscopi.get(10).testo;
				} else {
					risposta = listaOroscopi.get(0).testo;
				}
				tipologia = tipologiaRispostaIniziale.veloce;
				break;

			case "20024":
				if (listaOroscopi.size() > 1) {
					risposta = listaOroscopi.get(11).testo;
				} else {
					risposta = listaOroscopi.get(0).testo;
				}
				tipologia = tipologiaRispostaIniziale.veloce;
				break;
			// Only switches to the calculator response kind; no deck or text is built here.
			case "20026":
				titolo = MainActivity.context
						.getString(R.string.M_comando_20026);
				tipologia = tipologiaRispostaIniziale.calcolatoreOroscopo;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20026);
				break;
			// Affinity commands 20027 to 20038 build a twelve-section deck through
			// creaPresentazioneAffinita and keep the default title.
			case "20027":
				tipologia = tipologiaRispostaIniziale.presentazione;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20027);
				MyApplication.slideP = creaPresentazioneAffinita(id_comando);
				break;
			case "20028":
				tipologia = tipologiaRispostaIniziale.presentazione;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20028);
				MyApplication.slideP = creaPresentazioneAffinita(id_comando);
				break;
			case "20029":
				tipologia = tipologiaRispostaIniziale.presentazione;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20029);
				MyApplication.slideP = creaPresentazioneAffinita(id_comando);
				break;
			case "20030":
				tipologia = tipologiaRispostaIniziale.presentazione;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20030);
				MyApplication.slideP = creaPresentazioneAffinita(id_comando);
				break;
			case "20031":
				tipologia = tipologiaRispostaIniziale.presentazione;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20031);
				MyApplication.slideP = creaPresentazioneAffinita(id_comando);
				break;
			case "20032":
				tipologia = tipologiaRispostaIniziale.presentazione;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20032);
				MyApplication.slideP = creaPresentazioneAffinita(id_comando);
				break;
			case "20033":
				tipologia = tipologiaRispostaIniziale.presentazione;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20033);
				MyApplication.slideP = creaPresentazioneAffinita(id_comando);
				break;
			case "20034":
				tipologia = tipologiaRispostaIniziale.presentazione;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20034);
				MyApplication.slideP = creaPresentazioneAffinita(id_comando);
				break;
			case "20035":
				tipologia = tipologiaRispostaIniziale.presentazione;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20035);
				MyApplication.slideP = creaPresentazioneAffinita(id_comando);
				break;
			case "20036":
				tipologia = tipologiaRispostaIniziale.presentazione;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20036);
				MyApplication.slideP = creaPresentazioneAffinita(id_comando);
				break;
			case "20037":
				tipologia = tipologiaRispostaIniziale.presentazione;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20037);
				MyApplication.slideP = creaPresentazioneAffinita(id_comando);
				break;
			case "20038":
				tipologia = tipologiaRispostaIniziale.presentazione;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20038);
				MyApplication.slideP = creaPresentazioneAffinita(id_comando);
				break;
			// Monthly commands. getOroscopoMese returns text already prefixed with the command
			// title and the month name, and it records the drawn text per command and month in
			// settings, so repeated calls in the same month return the same text.
			case "20040": {
				String oroscopoM = getOroscopoMese(id_comando);
				titolo = MainActivity.context
						.getString(R.string.M_comando_20040);
				tipologia = tipologiaRispostaIniziale.veloce;
				risposta = oroscopoM;
				break;
			}
			case "20041": {
				String oroscopoM = getOroscopoMese(id_comando);
				titolo = MainActivity.context
						.getString(R.string.M_comando_20041);
				tipologia = tipologiaRispostaIniziale.veloce;
				risposta = oroscopoM;
				break;
			}
			case "20042": {
				String oroscopoM = getOroscopoMese(id_comando);
				titolo = MainActivity.context
						.getString(R.string.M_comando_20042);
				tipologia = tipologiaRispostaIniziale.veloce;
				risposta = oroscopoM;
				break;
			}
			case "20043": {
				String oroscopoM = getOroscopoMese(id_comando);
				titolo = MainActivity.context
						.getString(R.string.M_comando_20043);
				tipologia = tipologiaRispostaIniziale.veloce;
				risposta = oroscopoM;
				break;
			}
			case "20044": {
				String oroscopoM = getOroscopoMese(id_comando);
				titolo = MainActivity.context
						.getString(R.string.M_comando_20044);
				tipologia = tipologiaRispostaIniziale.veloce;
				risposta = oroscopoM;
				break;
			}
			case "20045": {
				String oroscopoM = getOroscopoMese(id_comando);
				titolo = MainActivity.context
						.getString(R.string.M_comando_20045);
				tipologia = tipologiaRispostaIniziale.veloce;
				risposta = oroscopoM;
				break;
			}
			case "20046": {
				String oroscopoM = getOroscopoMese(id_comando);
				titolo = MainActivity.context
						.getString(R.string.M_comando_20046);
				tipologia = tipologiaRispostaIniziale.veloce;
				risposta = oroscopoM;
				break;
			}
			case "20047": {
				String oroscopoM = getOroscopoMese(id_comando);
				titolo = MainActivity.context
						.getString(R.string.M_comando_20047);
				tipologia = tipologiaRispostaIniziale.veloce;
				risposta = oroscopoM;
				break;
			}
			case "20048": {
				String oroscopoM = getOroscopoMese(id_comando);
				titolo = MainActivity.context
						.getString(R.string.M_comando_20048);
				tipologia = tipologiaRispostaIniziale.veloce;
				risposta = oroscopoM;
				break;
			}
			case "20049": {
				String oroscopoM = getOroscopoMese(id_comando);
				titolo = MainActivity.context
						.getString(R.string.M_comando_20049);
				tipologia = tipologiaRispostaIniziale.veloce;
				risposta = oroscopoM;
				break;
			}
			case "20050": {
				String oroscopoM = getOroscopoMese(id_comando);
				titolo = MainActivity.context
						.getString(R.string.M_comando_20050);
				tipologia = tipologiaRispostaIniziale.veloce;
				risposta = oroscopoM;
				break;
			}
			case "20051": {
				String oroscopoM = getOroscopoMese(id_comando);
				titolo = MainActivity.context
						.getString(R.string.M_comando_20051);
				tipologia = tipologiaRispostaIniziale.veloce;
				risposta = oroscopoM;
				break;
			}
			// Health commands return a fixed string resource for each group, with no random choice
			// and no stored state.
			case "20060": {
				String oroscopoSA = MainActivity.context
						.getString(R.string.oro_salute_2017_ariete);
				titolo = MainActivity.context
						.getString(R.string.M_comando_20060);
				tipologia = tipologiaRispostaIniziale.veloce;
				risposta = oroscopoSA;
				break;
			}
			case "20061": {
				String oroscopoSA = MainActivity.context
						.getString(R.string.oro_salute_2017_toro);
				titolo = MainActivity.context
						.getString(R.string.M_comando_20061);
				tipologia = tipologiaRispostaIniziale.veloce;
				risposta = oroscopoSA;
				break;
			}
			case "20062": {
				String oroscopoSA = MainActivity.context
						.getString(R.string.oro_salute_2017_gemelli);
				titolo = MainActivity.context
						.getString(R.string.M_comando_20062);
				tipologia = tipologiaRispostaIniziale.veloce;
				risposta = oroscopoSA;
				break;
			}
			case "20063": {
				String oroscopoSA = MainActivity.context
						.getString(R.string.oro_salute_2017_cancro);
				titolo = MainActivity.context
						.getString(R.string.M_comando_20063);
				tipologia = tipologiaRispostaIniziale.veloce;
				risposta = oroscopoSA;
				break;
			}
			case "20064": {
				String oroscopoSA = MainActivity.context
						.getString(R.string.oro_salute_2017_leone);
				titolo = MainActivity.context
						.getString(R.string.M_comando_20064);
				tipologia = tipologiaRispostaIniziale.veloce;
				risposta = oroscopoSA;
				break;
			}
			case "20065": {
				String oroscopoSA = MainActivity.context
						.getString(R.string.oro_salute_2017_vergine);
				titolo = MainActivity.context
						.getString(R.string.M_comando_20065);
				tipologia = tipologiaRispostaIniziale.veloce;
				risposta = oroscopoSA;
				break;
			}
			case "20066": {
				String oroscopoSA = MainActivity.context
						.getString(R.string.oro_salute_2017_bilancia);
				titolo = MainActivity.context
						.getString(R.string.M_comando_20066);
				tipologia = tipologiaRispostaIniziale.veloce;
				risposta = oroscopoSA;
				break;
			}
			case "20067": {
				String oroscopoSA = MainActivity.context
						.getString(R.string.oro_salute_2017_scorpione);
				titolo = MainActivity.context
						.getString(R.string.M_comando_20067);
				tipologia = tipologiaRispostaIniziale.veloce;
				risposta = oroscopoSA;
				break;
			}
			case "20068": {
				String oroscopoSA = MainActivity.context
						.getString(R.string.oro_salute_2017_sagittario);
				titolo = MainActivity.context
						.getString(R.string.M_comando_20068);
				tipologia = tipologiaRispostaIniziale.veloce;
				risposta = oroscopoSA;
				break;
			}
			case "20069": {
				String oroscopoSA = MainActivity.context
						.getString(R.string.oro_salute_2017_capricorno);
				titolo = MainActivity.context
						.getString(R.string.M_comando_20069);
				tipologia = tipologiaRispostaIniziale.veloce;
				risposta = oroscopoSA;
				break;
			}
			case "20070": {
				String oroscopoSA = MainActivity.context
						.getString(R.string.oro_salute_2017_aquario);
				titolo = MainActivity.context
						.getString(R.string.M_comando_20070);
				tipologia = tipologiaRispostaIniziale.veloce;
				risposta = oroscopoSA;
				break;
			}
			case "20071": {
				String oroscopoSA = MainActivity.context
						.getString(R.string.oro_salute_2017_pesci);
				titolo = MainActivity.context
						.getString(R.string.M_comando_20071);
				tipologia = tipologiaRispostaIniziale.veloce;
				risposta = oroscopoSA;
				break;
			}
			// Star ratings and love matches only set their response kind and a label; their
			// content is built by the screen tied to that kind.
			case "20072": {
				tipologia = tipologiaRispostaIniziale.starratings;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20072);
				break;
			}
			case "20073": {
				tipologia = tipologiaRispostaIniziale.lovematches;
				risposta = MainActivity.context
						.getString(R.string.M_comando_20073);
				break;
			}
			}
		}

		// Looked up by key rather than by resource id, so any id, including one without a case,
		// gets whatever text the resource file holds for M_comando_<id>.
		String info = Utility.getValoreDaChiaveRisorsaFile("M_comando_"
				+ id_comando, MainActivity.context);

		// The source list comes from configuraFonti, which ignores the empty URL list passed here.
		risposta r = new risposta(titolo, ModuloBase.nomeModulo, info, "",
				this.id_cultura, ricerca_contenuto, true,
				risposta, null, informazioniPresenti, listaInformazioni,
				false, this.configuraFonti(listaURL),
				tipologia, this.numeroParole_MAX_Presentazione, "", "Oroscopo");
		return r;
	}

	/**
	 * Draws a monthly text number in the range 1 to 144 that does not yet appear as the last field
	 * of any stored Oroscopo_MeseValori entry. Entries have the form <command>_<month>_<number>;,
	 * so searching for _<number>; matches only the number field. With 20040_3_57; stored, 57 is
	 * drawn again, while 5 and 7 are accepted.
	 */
	public String generaNumOroscopo() {
		Context context = MainActivity.context;
		String chiaveSetting = "Oroscopo_MeseValori";
		String mesiCorrenti = appSettings.getset_stringa(context,
				chiaveSetting, appSettings.Oroscopo_MeseValoriDefault, false,
				"");
		String[] mese = mesiCorrenti.split(";");

		// When the stored list has more than 100 entries, the setting is rewritten through the
		// write form of getset_stringa and the local copy is emptied, so every number becomes
		// available again.
		if (mese.length > 100) {
			appSettings.getset_stringa(context, chiaveSetting,
					appSettings.Oroscopo_MeseValoriDefault, true, "");
			mesiCorrenti = "";
		}
		Boolean numeroTrovato = false;
		// Repeats until a free number appears and leaves only through the inner return. With at
		// most 100 entries kept, at least 44 of the 144 values stay free, provided
		// Utility.generaNumero can return each of them.
		while (numeroTrovato == false) {
			int max = 144;
			int min = 1;

			int i = Utility.generaNumero(min, max);
			// The surrounding underscore and semicolon keep 5 from matching an entry ending in
			// _57; or _15;.
			if (!mesiCorrenti.contains("_" + String.valueOf(i) + ";")) {
				numeroTrovato = true;
				return String.valueOf(i);
			}
		}
		return "";
	}

	/**
	 * Returns the monthly text for a command and keeps it stable within a calendar month.
	 * Oroscopo_MeseCorrente holds the month number last seen. While it equals the current month, a
	 * stored entry for this command and month is reused, and if there is none a new number is
	 * drawn and appended. When the month differs, a new number is drawn and appended and the
	 * current month is stored, so the first monthly request in a new month switches MeseCorrente
	 * for every command.
	 */
	public String getOroscopoMese(String id_com){
		DateTime now = DateTime.now();
		int monthOfYear = now.getMonthOfYear();
		String mese = String.valueOf(monthOfYear);
		Context context = MainActivity.context;
		String chiaveSetting = "Oroscopo_MeseCorrente";
		String mesiCorrenti = appSettings.getset_stringa(context,
				chiaveSetting, appSettings.Oroscopo_MeseCorrenteDefault, false,
				"");
		
		String[] mese2;
		String numOroscopo="";
		String oroscopoMese="";
		// Month numbers are compared as unpadded strings, such as 3 and not 03. The else branch
		// stores the month in that same form.
		if (mese.equals(mesiCorrenti)) {
			chiaveSetting = "Oroscopo_MeseValori";
			mesiCorrenti = appSettings.getset_stringa(context, chiaveSetting,
					appSettings.Oroscopo_MeseValoriDefault, false, "");
			mese2 = mesiCorrenti.split(";");
			String posiz=mese;
			// The trailing underscore stops month 1 from matching an entry for month 11, because
			// 20040_1_ does not occur in 20040_11_8;.
			String posPRES = id_com +"_"+posiz+"_";
			
			if (mesiCorrenti.contains(posPRES) ) {
				for (String period : mese2) {
					// Splitting on <command>_<month> leaves the number with its leading underscore
					// as the last piece. For example, 20040_3_57 splits into an empty string and
					// _57, which becomes 57 and then the key oroscopo_mese_57. If several pieces
					// match, the last one read wins.
					if (period.contains(id_com + "_"+posiz)) {
						String[] g = period.split(id_com+"_"+posiz);
						String nomeRisp =  g[g.length-1].replace("_", "");
						oroscopoMese = Utility.getValoreDaChiaveRisorsaFile("oroscopo_mese_"+nomeRisp, MainActivity.context);
					}
				}
			} else {
				// No entry yet for this command this month: draw a number, read its text and
				// append the entry, so later calls this month find it.
				numOroscopo = generaNumOroscopo();
				String chiaveRisorsa="oroscopo_mese_"+numOroscopo;
				
				oroscopoMese=Utility.getValoreDaChiaveRisorsaFile(chiaveRisorsa, MainActivity.context);
				
				String chiaveSetting2 = "Oroscopo_MeseValori";
				// The setting is read again just before appending, because generaNumOroscopo may
				// have rewritten it; the new entry joins the value stored now.
				mesiCorrenti = appSettings.getset_stringa(context,
						chiaveSetting2, appSettings.Oroscopo_MeseValoriDefault,
						false, "");
				mesiCorrenti += id_com +"_"+posiz+"_" + numOroscopo + ";";

				appSettings.getset_stringa(context, chiaveSetting2,
						appSettings.Oroscopo_MeseValoriDefault, true,
						mesiCorrenti);
				
			}

		} else {
			// mesi diversi
			numOroscopo = generaNumOroscopo();
			
			
			String chiaveRisorsa="oroscopo_mese_"+numOroscopo;
			oroscopoMese=Utility.getValoreDaChiaveRisorsaFile(chiaveRisorsa, MainActivity.context);
			// Entries from earlier months remain in the list, and only the reset in
			// generaNumOroscopo at more than 100 entries clears them. They still block their
			// numbers from being drawn again.
			String chiaveSetting2 = "Oroscopo_MeseValori";
			mesiCorrenti = appSettings.getset_stringa(context, chiaveSetting2,
					appSettings.Oroscopo_MeseValoriDefault, false, "");
			mesiCorrenti += id_com + "_"+mese + "_" + numOroscopo + ";";
			
			appSettings.getset_stringa(context, chiaveSetting2,
					appSettings.Oroscopo_MeseValoriDefault, true, mesiCorrenti);
			
			// Storing the current month sends later calls in this month, for any command, to the
			// reuse branch above.
			chiaveSetting = "Oroscopo_MeseCorrente";
			appSettings.getset_stringa(context, chiaveSetting,
					appSettings.Oroscopo_MeseCorrenteDefault, true, mese);
		}
		Calendar c = Calendar.getInstance();
		// The full month name (pattern MMMM) follows the device clock and the default locale, so
		// it can differ in language from the app's resource texts.
		SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
		String nomeMese = month_date.format(c.getTime());
		String titolo = Utility.getValoreDaChiaveRisorsaFile("M_comando_"+id_com, MainActivity.context);
		// Result layout: command title, a space, the month name, a period, a newline and a space,
		// then the text, which is empty if the resource key has no value.
		return titolo +" "+ nomeMese +".\n " +oroscopoMese;
	}

	@Override
	public ArrayList<fonte> configuraFonti(ArrayList<String> listaURL) {
		ArrayList<fonte> listaFonti = new ArrayList<fonte>();
		String lingua = MyApplication.id_cultura;
		String nomefonte = "Horoscopofree";
		String titoloFonte = "Author: horoscopofree.com";
		String linkpagina = "http://" + lingua + ".horoscopofree.com";
		String linksupporto = linkpagina;
		String descrizione = "link";
		listaFonti.add(new fonte(nomefonte, titoloFonte, linkpagina,
				linksupporto, descrizione));
		return listaFonti;
	}

	public String rimpiazzaEntitaHTML(String testo) {
		String testo2 = testo.replace("&egrave;", "\ufffd");
		testo2 = testo2.replace("&ugrave;", "\ufffd");
		testo2 = testo2.replace("&agrave;", "\ufffd");
		testo2 = testo2.replace("&ograve;", "\ufffd");
		testo2 = testo2.replace("&ldquo;", "\"");
		testo2 = testo2.replace("&rdquo;", "\"");
		testo2 = testo2.replace("&eacute;", "\ufffd");
		testo2 = testo2.replace("&igrave;", "\ufffd");
		testo2 = testo2.replace("&rsquo;", "\"");
		testo2 = testo2.replace("&lsquo;", "\"");
		// This runs last so that the quotes produced from the ldquo, rdquo, lsquo and rsquo
		// entities, and any double quotes already in the text, all become apostrophes:
		// "&ldquo;ok&rdquo;" ends up as 'ok'.
		String testo3 = testo2.replace("\"", "'");
		return testo3;
	}

	// Maps a localized zodiac sign name to its index (0 = unknown or Aries)
	public static int getIdSegno(String segnoEng) {
		// Exact, case-sensitive match on the name returned by Utility.ZodiacSign; any spelling not
		// listed falls through to the final return. The indexes 0 to 11 match list positions from
		// getOroscopoLocale, so Taurus and Toro give 1, the position read by command 20004. A null
		// name makes the string switch throw NullPointerException, and getSegnoUtente's catch
		// turns that into 999.
		switch (segnoEng) {
		case "G\u00eameos":
			return 2;
		case "Kreeft":
			return 3;
		case "Aquarius":
			return 10;
		case "Skorpionen":
			return 7;
		case "\u0130kizler":
			return 2;
		case "Skorpion":
			return 7;
		case "Peixes":
		case "Pisces":
		case "Piscis":
			return 11;
		case "Weegschaal":
			return 6;
		case "\ucc98\ub140 \uc790\ub9ac":
			return 5;
		case "Taurus":
			return 1;
		case "Terazi":
			return 6;
		case "Vierge":
		case "Virgem":
			return 5;
		case "Vissen":
			return 11;
		case "Wodnik":
			return 10;
		case "Yenge\u00e7":
			return 3;
		case "\ucc9c\uce6d \uc790\ub9ac":
			return 6;
		case "\ubb3c\ubcd1 \uc790\ub9ac":
			return 10;
		case "\u0411\u043b\u0438\u0437\u043d\u0435\u0446\u044b":
			return 2;
		case "Sagittaire":
		case "Sagittario":
			return 8;
		case "Tweelingen":
			return 2;
		case "Steinbock":
			return 9;
		case "Vattumannen":
			return 10;
		case "Stenbocken":
			return 9;
		case "\u0412\u043e\u0434\u043e\u043b\u0435\u0439":
			return 10;
		case "Kozioro\u017cec":
			return 9;
		case "Sch\u00fctze":
			return 8;
		case "Scorpio":
			return 7;
		case "Capricorne":
		case "Capricorno":
			return 9;
		case "Escorpi\u00e3o":
			return 7;
		case "Zwillinge":
			return 2;
		case "Sagittarius":
		case "Skytten":
			return 8;
		case "Fiskarna":
			return 11;
		case "Scorpion":
			return 7;
		case "\u0421\u0442\u0440\u0435\u043b\u0435\u0446":
		case "\uc0ac\uc218 \uc790\ub9ac":
		case "Boogschutter":
			return 8;
		case "Jungfrau":
		case "Jungfrun":
			return 5;
		case "\uc0ac\uc790 \uc790\ub9ac":
			return 4;
		case "Scorpione":
		case "\u0421\u043a\u043e\u0440\u043f\u0438\u043e\u043d":
			return 7;
		case "Byk":
			return 1;
		case "Leo":
		case "Lew":
			return 4;
		case "Rak":
			return 3;
		case "Yay":
			return 8;
		case "\u041b\u0435\u0432":
			return 4;
		case "\u0420\u0430\u043a":
		case "\u87f9\u5ea7":
			return 3;
		case "\u880d\u5ea7":
			return 7;
		case "\u9b5a\u5ea7":
			return 11;
		case "Bo\u011fa":
			return 1;
		case "Kova":
			return 10;
		case "Le\u00e3o":
		case "Lion":
			return 4;
		case "Oxen":
			return 1;
		case "L\u00f6we":
			return 4;
		case "Ryby":
			return 11;
		case "Tjur":
		case "Toro":
			return 1;
		case "Waga":
			return 6;
		case "\u4e59\u5973\u5ea7":
			return 5;
		case "\u53cc\u5b50\u5ea7":
			return 2;
		case "\u53cc\u9c7c\u5ea7":
			return 11;
		case "\u5904\u5973\u5ea7":
			return 5;
		case "\u5929\u79e4\u5ea7":
			return 6;
		case "\u5929\u874e\u5ea7":
			return 7;
		case "\u5c04\u624b\u5ea7":
			return 8;
		case "\u5c71\u7f8a\u5ea7":
			return 9;
		case "\u5de8\u87f9\u5ea7":
			return 3;
		case "\u6469\u7faf\u5ea7":
			return 9;
		case "\u6c34\u74f6\u5ea7":
			return 10;
		case "\u72ee\u5b50\u5ea7":
			return 4;
		case "\u7261\u725b\u5ea7":
			return 1;
		case "\u7345\u5b50\u5ea7":
			return 4;
		case "\u0412\u0435\u0441\u044b":
			return 6;
		case "\u0414\u0435\u0432\u0430":
			return 5;
		case "\u0420\u044b\u0431\u044b":
			return 11;
		case "\u91d1\u725b\u5ea7":
			return 1;
		case "Akrep":
			return 7;
		case "Aslan":
			return 4;
		case "Bal\u0131k":
			return 11;
		case "Ba\u015fak":
			return 5;
		case "Krebs":
			return 3;
		case "Leeuw":
		case "Leone":
			return 4;
		case "Libra":
			return 6;
		case "Maagd":
		case "Panna":
			return 5;
		case "Pesci":
			return 11;
		case "Stier":
		case "Tauro":
		case "Touro":
			return 1;
		case "O\u011flak":
			return 9;
		case "Virgo":
			return 5;
		case "Waage":
		case "V\u00e5gen":
			return 6;
		case "Taureau":
			return 1;
		case "Capricornio":
		case "Capric\u00f3rnio":
		case "Capricorn":
			return 9;
		case "Acuario":
			return 10;
		case "Poissons":
			return 11;
		case "\uc30d\ub465\uc774 \uc790\ub9ac":
			return 2;
		case "Waterman":
			return 10;
		case "\ud669\uc18c \uc790\ub9ac":
			return 1;
		case "Tvillingar":
			return 2;
		case "Aquario":
		case "Aqu\u00e1rio":
			return 10;
		case "Bilancia":
			return 6;
		case "\u0422\u0435\u043b\u0435\u0446":
			return 1;
		case "\uc5fc\uc18c \uc790\ub9ac":
			return 9;
		case "G\u00e9meaux":
		case "G\u00e9minis":
		case "Bli\u017ani\u0119ta":
		case "Tvillingarnaarna":
			return 2;
		case "\uac8c \uc790\ub9ac":
		case "Kr\u00e4ftan":
			return 3;
		case "Balance":
			return 6;
		case "\uc804\uac08 \uc790\ub9ac":
			return 7;
		case "Wassermann":
			return 10;
		case "\ubb3c\uace0\uae30 \uc790\ub9ac":
			return 11;
		case "Steenbok":
			return 9;
		case "Gemelli":
			return 2;
		case "Lejonet":
			return 4;
		case "Strzelec":
		case "Sagitario":
		case "Sagit\u00e1rio":
			return 8;
		case "Escorpio":
			return 7;
		case "\u041a\u043e\u0437\u0435\u0440\u043e\u0433":
			return 9;
		case "Schorpioen":
			return 7;
		case "Cancer":
		case "Cancro":
			return 3;
		case "Vergine":
			return 5;
		case "Verseau":
			return 10;
		case "Fische":
			return 11;
		case "Gemini":
			return 2;
		case "C\u00e1ncer":
		case "C\u00e2ncer":
			return 3;
		}
		return 0;
	}

	/**
	 * Reads Utente_DataNascita as yyyyMMdd: 20000315 gives year 2000, month 03 and day 15, and
	 * characters after the eighth are ignored. It builds a midnight DateTime, asks
	 * Utility.ZodiacSign for the localized name using the Segno_Zodiacali resource values, and
	 * maps the first returned element with getIdSegno. Any exception, such as an empty or short
	 * string, non-digits or an impossible date, leaves 999.
	 */
	public static int getSegnoUtente() {
		String param = "Utente_DataNascita";
		Context contesto = MainActivity.context;
		String dataNascitaUtente = appSettings.getset_stringa(contesto, param,
				"", false, "");
		int segno = 999;
		try {
			String anno = dataNascitaUtente.substring(0, 4);
			String mese = dataNascitaUtente.substring(4, 6);
			String giorno = dataNascitaUtente.substring(6, 8);

			DateTime dataNascita = new DateTime(Integer.parseInt(anno),
					Integer.parseInt(mese), Integer.parseInt(giorno), 0, 0, 0);
			String segnoStr = Utility.ZodiacSign(dataNascita.toDate(),
					Utility.getValoriDaRisorsaFile("Segno_Zodiacali",
							MainActivity.context))[0];

			segno = getIdSegno(segnoStr);
		} catch (Exception ex) {

		}
		return segno;

	}

	/**
	 * Overwrites the static segnoUtente as a side effect, then returns a feed address that uses
	 * MyApplication.id_cultura in both the host and the file name. id_comando does not affect the
	 * result.
	 */
	public static String getUrlOroscopo(String id_comando) {
		segnoUtente = getSegnoUtente();
		String url = "http://" + MyApplication.id_cultura
				+ ".horoscopofree.com/rss/horoscopofree-"
				+ MyApplication.id_cultura + ".rss";
		return url;
	}
	/**
	 * Removes every substring matching <[^>]*>, meaning a tag with no > inside it. Each match is
	 * removed with replace, which drops every equal copy at once, so <b>Hi</b> becomes Hi. A lone
	 * < with no closing > is kept.
	 */
	public String rimuoviTagHtmlConRegExp(String oroscopo) { 
		Matcher matchText;        
		String textoInizio = "<[^>]*>";        
		Pattern patternInizio = Pattern.compile(textoInizio);        
		matchText = patternInizio.matcher(oroscopo);        
		while (matchText.find()) {            
			String found = matchText.group();            
			oroscopo = oroscopo.replace(found, "");        
			}        
		return oroscopo; 
		}

	/**
	 * Creates one image per slide, in section order then slide order, naming drawable
	 * img_oroscopo_<n> with n from generaNumImmagine. Utilizzabile and LinkCopyrigth carry the
	 * section index and slide index that tie each image to its slide. Credits come from fields 0
	 * to 2 of Utility.getDatiImmagine(n).
	 */
	public ArrayList<Immagine> generaImmagini(ArrayList<Sezione> listaSezioni) {
		ArrayList<Immagine> listaImmagini = new ArrayList<Immagine>();
		int numImmaginiDisponibili = Parametri.numImmaginiDisponibili();
		Random random = new Random();
		for (int j = 0; j < listaSezioni.size(); j++) {
			for (int z = 0; z < listaSezioni.get(j).listaSlide.size(); z++) {
				Immagine immagine = new Immagine();

				// The upper bound is one past the available count, and generaNumImmagine includes
				// max, so with 5 images available n ranges over 1 to 6.
				int numimmagine = this.generaNumImmagine(1,
						numImmaginiDisponibili+1, random);
				String url = "img_oroscopo_" + Integer.toString(numimmagine);
				immagine.url = url;
				immagine.Utilizzabile = Integer.toString(j);
				immagine.LinkCopyrigth = Integer.toString(z);
				String[] dati = Utility.getDatiImmagine(numimmagine);
				immagine.autore = "Horoscopefree";
				// Every caption is the first section's title, whatever section the image belongs
				// to.
				immagine.didascalia = listaSezioni.get(0).titoloSezione;
				immagine.fonte = "Text horoscopefree.com - Image by "
						+ dati[0] + ", " + dati[1];
				immagine.licenza = dati[2];
				listaImmagini.add(immagine);

			}
		}
		return listaImmagini;
	}

	/**
	 * Draws from min to max inclusive (nextInt of max-min+1, plus min) until it gets a number not
	 * yet in numGeneratiImmagini, then records and returns it; the loop exits only through that
	 * return. The used list is cleared once it reaches max-1 entries, so with min 1 and max 6 the
	 * sixth draw starts a fresh round.
	 */
	public int generaNumImmagine(int min, int max, Random r) {
		Boolean numeroTrovato = false;
		int i = 0;
		while (numeroTrovato == false) {
			i = r.nextInt((max - min) + 1) + min;
			// The check runs before the membership test, so clearing can free the number just
			// drawn and return it at once.
			if (numGeneratiImmagini.size() >= max - 1) {
				numGeneratiImmagini.clear();
			}
			if (!numGeneratiImmagini.contains(i)) {
				numGeneratiImmagini.add(i);
				return i;
			}
		}
		return i;
	}
	/**
	 * Builds the four-section deck for one sign presentation command. It resets the image list,
	 * maps the command to the sign word used in resource keys, loads sections with the suffixes
	 * Caratteristiche, Numero, Colori and Seduzione, then places three fixed images before the
	 * generated ones. An unmatched id leaves the sign word empty, which gives keys such as
	 * Oroscopo_Segno_Caratteristiche.
	 */
	public Presentazione creaPresentazione(String id_comando){

		ArrayList<Sezione> listaSezioni = new ArrayList<Sezione>();
		// A fresh list for each deck, so image numbers are unique within this deck only;
		// generaImmagini below relies on this assignment.
		numGeneratiImmagini = new ArrayList<Integer>();
		ArrayList<Immagine> listaImmagine = new ArrayList<Immagine>();
		Immagine imm = new Immagine();
		
		String segnoZodiacale="";
		switch (id_comando){
	    case "20003":
	    	segnoZodiacale="Ariete";
	        break;
	    case "20005":
	    	segnoZodiacale="Toro";
	        break;
	    case "20007":
	    	segnoZodiacale="Gemelli";
	        break;
	    case "20009":
	    	segnoZodiacale="Cancro";
	        break;
	    case "20011":
	    	segnoZodiacale="Leone";
	        break;
	    case "20013":
	    	segnoZodiacale="Vergine";
	        break;
	    case "20015":
	    	segnoZodiacale="Bilancia"; 
	        break;
	    case "20017":
	    	segnoZodiacale="Scorpione";
	        break;
	    case "20019":
	    	segnoZodiacale="Sagittario";
	        break;
	    case "20021":
	    	segnoZodiacale="Capricorno";
	        break;
	    case "20023":
	    	segnoZodiacale="Aquario";
	        break;
	    case "20025":
	    	segnoZodiacale="Pesci";
	        break;
	}
		// sezione 1
		Sezione sezione1 = new Sezione();
		// The first section's title is the command's own string, and generaImmagini also uses it
		// as the caption of every generated image.
		sezione1.titoloSezione = Utility.getValoreDaChiaveRisorsaFile("M_comando_"+id_comando, MainActivity.context);
		sezione1.listaSlide = Utility.getSlidePresentazione("Oroscopo_Segno_"+segnoZodiacale+"Caratteristiche", 2, 1,
				sezione1.titoloSezione,MainActivity.context );
		listaSezioni.add(sezione1);
		
		Sezione sezione2 = new Sezione();
		sezione2.titoloSezione = Utility.getValoreDaChiaveRisorsaFile("Oroscopo_Segno_Numero", MainActivity.context);
		sezione2.listaSlide = Utility.getSlidePresentazione("Oroscopo_Segno_"+segnoZodiacale+"Numero", 1, 2,
				sezione2.titoloSezione,MainActivity.context );
		listaSezioni.add(sezione2);
		
		Sezione sezione3 = new Sezione();
		sezione3.titoloSezione = Utility.getValoreDaChiaveRisorsaFile("Oroscopo_Segno_Colori", MainActivity.context);
		sezione3.listaSlide = Utility.getSlidePresentazione("Oroscopo_Segno_"+segnoZodiacale+"Colori", 2, 3,
				sezione3.titoloSezione,MainActivity.context );
		listaSezioni.add(sezione3);
		
		Sezione sezione4 = new Sezione();
		sezione4.titoloSezione = Utility.getValoreDaChiaveRisorsaFile("Oroscopo_Segno_Seduzione", MainActivity.context);
		sezione4.listaSlide = Utility.getSlidePresentazione("Oroscopo_Segno_"+segnoZodiacale+"Seduzione", 2, 4,
				sezione4.titoloSezione,MainActivity.context );
		listaSezioni.add(sezione4);
		
		//immagine 0
		String url = "m_oroscopo_"+segnoZodiacale.toLowerCase()+"_large";
		imm.url = url;
		// Utilizzabile and LinkCopyrigth hold the section index and slide index. This image
		// belongs to section 0 slide 0, the next to section 0 slide 1, and the third to section 1
		// slide 0.
		imm.Utilizzabile = "0";
		imm.LinkCopyrigth = "0";
		imm.autore = "";
		imm.didascalia = Utility.getValoreDaChiaveRisorsaFile("M_comando_"+id_comando, MainActivity.context);
		imm.fonte = "http://en.horoscopofree.com";
		imm.licenza = "";
		listaImmagine.add(imm);

		//immagine 1
		Immagine imm1 = new Immagine();
		imm1.url = "m_oroscopo_"+segnoZodiacale.toLowerCase()+"_large";
		imm1.Utilizzabile = "0";
		imm1.LinkCopyrigth = "1";
		imm1.autore = "";
		imm1.didascalia = Utility.getValoreDaChiaveRisorsaFile("M_comando_"+id_comando, MainActivity.context);
		imm1.fonte = "http://en.horoscopofree.com";
		imm1.licenza = "";
		listaImmagine.add(imm1);

		//immagine 2
		Immagine imm2 = new Immagine();
		imm2.url = "m_numerologia_segni_large";
		imm2.Utilizzabile = "1";
		imm2.LinkCopyrigth = "0";
		imm2.autore = "";
		imm2.didascalia = Utility.getValoreDaChiaveRisorsaFile("Oroscopo_Segno_Numero", MainActivity.context);
		imm2.fonte = "http://en.horoscopofree.com";
		imm2.licenza = "";
		listaImmagine.add(imm2);
		
		// Generated images follow the fixed ones and also cover every slide, so a section and
		// slide pair such as 0 and 0 can have two images in the list.
		ArrayList<Immagine> listaImmaginiS= generaImmagini(listaSezioni);
		listaImmagine.addAll(listaImmaginiS);
		Presentazione presentazione = new Presentazione(listaSezioni,
				listaImmagine, MyApplication.id_cultura, "", true);
		return presentazione;

		}

	/**
	 * Builds twelve one-slide sections, each from Utility.getContenutoPresentazione on key
	 * Oroscopo_Affinita_<sign>_<i> for i from 1 to 12. Element 0 becomes the section title and the
	 * slide title, and element 1 the slide text. An unmatched id leaves the sign word empty in
	 * every key. It does not touch numGeneratiImmagini.
	 */
	public Presentazione creaPresentazioneAffinita(String id_comando){

		ArrayList<Sezione> listaSezioni = new ArrayList<Sezione>();
		String segnoZodiacale="";
		switch (id_comando){
	    case "20027":
	    	segnoZodiacale="Ariete";
	        break;
	    case "20028":
	    	segnoZodiacale="Toro";
	        break;
	    case "20029":
	    	segnoZodiacale="Gemelli";
	        break;
	    case "20030":
	    	segnoZodiacale="Cancro";
	        break;
	    case "20031":
	    	segnoZodiacale="Leone";
	        break;
	    case "20032":
	    	segnoZodiacale="Vergine";
	        break;
	    case "20033":
	    	segnoZodiacale="Bilancia"; 
	        break;
	    case "20034":
	    	segnoZodiacale="Scorpione";
	        break;
	    case "20035":
	    	segnoZodiacale="Sagittario";
	        break;
	    case "20036":
	    	segnoZodiacale="Capricorno";
	        break;
	    case "20037":
	    	segnoZodiacale="Aquario";
	        break;
	    case "20038":
	    	segnoZodiacale="Pesci";
	        break;
	}
		for (int i = 1; i < 13; i++) {
			
			Sezione sezione = new Sezione();
			String risorsa="Oroscopo_Affinita_"+ segnoZodiacale + "_"+Integer.toString(i);
			String[] contenuti=Utility.getContenutoPresentazione(risorsa,MainActivity.context);
			sezione.titoloSezione = contenuti[0];
			sezione.listaSlide=new ArrayList<Slide>();
			Slide slide = new Slide();
			slide.sottoTitoloSlide="";
			slide.titoloSlide = sezione.titoloSezione;
			slide.testo = contenuti[1];
			sezione.listaSlide.add(slide);
			listaSezioni.add(sezione);
			
		}

		// With one slide per section, this produces twelve images in sign order 1 to 12.
		ArrayList<Immagine> listaImmaginiS = generaImmaginiAffinita(listaSezioni);
		
		Presentazione presentazione = new Presentazione(listaSezioni,
				listaImmaginiS, MyApplication.id_cultura, "", true);
		return presentazione;

	}

	/**
	 * Assigns sign images in order: numSegno starts at 1 and rises once per slide, so the k-th
	 * slide overall gets getNomeImmagineOroscopo(k), and from 12 on the default branch repeats the
	 * pesci image. Only the licence field of Utility.getDatiImmagine(j), with j the section index,
	 * is used, and the caption is always section 0's title.
	 */
	public ArrayList<Immagine> generaImmaginiAffinita(ArrayList<Sezione> listaSezioni) {
		ArrayList<Immagine> listaImmagini = new ArrayList<Immagine>();
		int numSegno = 1;
		for (int j = 0; j < listaSezioni.size(); j++) {
			for (int z = 0; z < listaSezioni.get(j).listaSlide.size(); z++) {
				Immagine immagine = new Immagine();
				immagine.url = getNomeImmagineOroscopo(numSegno);
				immagine.Utilizzabile = Integer.toString(j);
				immagine.LinkCopyrigth = Integer.toString(z);
				String[] dati = Utility.getDatiImmagine(j);
				immagine.autore = "Horoscopefree.com";
				immagine.didascalia = listaSezioni.get(0).titoloSezione;
				immagine.fonte = "Text by Horoscopefree";
				immagine.licenza = dati[2];
				listaImmagini.add(immagine);
				numSegno++;
			}
		}
		return listaImmagini;
	}

	// Cycles through the available daily horoscopes (1..numOroDisponibili-1)
	// until the counter reaches the day of the year shifted by the sign
	public int getGiorniScansione(int numGiornoAnno, int numOroDisponibili, int numSegno) {
		// Each sign adds three days, so day 100 with sign 4 gives 112. The inner loop walks 1 to
		// numOroDisponibili-1 again and again, counting each step. The result is therefore
		// ((giorniTotali-1) mod (numOroDisponibili-1)) + 1, so with 146 a total of 401 gives 111.
		// It needs numOroDisponibili above 1 and a positive total: a total of 0 returns 0 without
		// looping.
		int giorniTotali = numGiornoAnno + numSegno * 3;
		int contatore = 0;
		int giorno = 0;
		while (contatore != giorniTotali) {
			for (int j = 1; j < numOroDisponibili; j++) {
				contatore++;
				if (contatore == giorniTotali) {
					// The break leaves only the for loop. The while test then sees that the
					// counter equals the total and stops, so the value kept is the position
					// reached in the current pass.
					giorno = j;
					break;
				}
			}
		}
		return giorno;
	}

	/**
	 * Numbers 1 to 11 pick a sign drawable in the same order as the groups in configuraComandi;
	 * every other value, including 12, 0 and negatives, gets the pesci image.
	 */
	public String getNomeImmagineOroscopo(int numSegno) {
		switch (numSegno) {
		case 1:
			return "m_oroscopo_ariete_large";
		case 2:
			return "m_oroscopo_toro_large";
		case 3:
			return "m_oroscopo_gemelli_large";
		case 4:
			return "m_oroscopo_cancro_large";
		case 5:
			return "m_oroscopo_leone_large";
		case 6:
			return "m_oroscopo_vergine_large";
		case 7:
			return "m_oroscopo_bilancia_large";
		case 8:
			return "m_oroscopo_scorpione_large";
		case 9:
			return "m_oroscopo_sagittario_large";
		case 10:
			return "m_oroscopo_capricorno_large";
		case 11:
			return "m_oroscopo_aquario_large";
		default:
			return "m_oroscopo_pesci_large";
		}
	}

}
