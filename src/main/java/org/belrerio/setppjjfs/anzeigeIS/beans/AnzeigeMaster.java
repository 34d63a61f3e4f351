/*
 * Holds application-wide state in one shared instance: display properties, license verification
 * state, the chosen interface language and its resource bundle, win types, per-round elapsed match
 * time and several untyped slots. Either constructor first registers itself as the object returned
 * by getInstance. The license steps that follow read their inputs back through getInstance. Both
 * constructors have the properties in place before the license and language steps run. The license
 * manager is built from the license parameters, and verify fills the license content, which falls
 * back to a caller-supplied template when verification yields nothing.
 */
package org.belrerio.setppjjfs.anzeigeIS.beans;

import de.schlichtherle.license.CipherParam;
import de.schlichtherle.license.KeyStoreParam;
import de.schlichtherle.license.LicenseContent;
import de.schlichtherle.license.LicenseManager;
import de.schlichtherle.license.LicenseParam;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.prefs.Preferences;

import javax.swing.UIManager;

import org.belrerio.setppjjfs.anzeigeIS.ProtestClockPanelSimple;
import org.belrerio.setppjjfs.anzeigeIS.components.FullIpponComponent;
import org.belrerio.setppjjfs.anzeigeIS.matchtime.MatchtimeHelper;
import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppjjfs.anzeigeIS.ressource.AnzeigeResource;
import org.belrerio.setppjjfs.anzeigeIS.utils.LicenseHelper;
import org.belrerio.setppjjfs.anzeigeIS.utils.Passwort;

/**
 * 
 * key class to store information all over the application as singleton
 *
 */
public class AnzeigeMaster {

	/**
	 * The single shared instance; each constructor call overwrites it, so getInstance returns the
	 * most recently constructed object.
	 */
	private static AnzeigeMaster anzmaster;

	private Properties anzeigeprops = new Properties();

	// license stuff
	/**
	 * the license param
	 */
	private LicenseParam licenceParam;
	/**
	 * the license manager
	 */
	private LicenseManager licenseManager;
	/**
	 * the license content
	 */
	private LicenseContent licenseContent;

	public static final String SUBJECT = "SET POINT PANEL JJFS";
	
	// end license stuff
	// language
	private static ResourceBundle resourceBundle = ResourceBundle
			.getBundle("languages.english_ppjjfs");
	/**
	 * Empty until setLangueage receives a non-empty name; actualizeResourceBundle compares this
	 * exact value against its fixed language names.
	 */
	private String langueage = "";

	private boolean isGoldenScore = false;

	private ProtestClockPanelSimple fullippponpanel;

	/**
	 * Keys stay in ascending order in a TreeMap, which lets getWintypeID and getWintypeText
	 * address entries by position.
	 */
	private TreeMap<Integer, String> wintypes = new TreeMap<Integer, String>();

	/**
	 * Stays -1 until a selection is recorded through the setter.
	 */
	private int lastwintypeselected = -1;
	// remember how much matchtime has elapsed
	private HashMap<Integer, Integer> matchtime = new HashMap<Integer, Integer>();

	/**
	 * Untyped slots that are only stored and returned by the plain accessors below; nothing in
	 * this class inspects them.
	 */
	private Object ath1;
	private Object ath2;
	private Object club1;
	private Object club2;
	private Object nat1;
	private Object nat2;
	private Object cat;
//for overwriting licensecontent if no valid licesnse is found
	private LicenseContent templicensecontent;
	/**
	 * True when the properties-and-template constructor is used, or when true is passed to the
	 * other constructor.
	 */
	private boolean isembedded=false;

	/**
	 * Registers this object first, then loads props/set.properties, builds the license parameters
	 * and manager, verifies, and applies the configured language. The order matters because
	 * initLicenseManager and initLicenseContent read the previous step's result back through
	 * getInstance.
	 */
	public AnzeigeMaster(boolean isembedded) {
		// constructor
		anzmaster = this;
		this.isembedded = isembedded;
		anzmaster.loadProps();
		anzmaster.initLicenseParam();
	
		anzmaster.initLicenseManager();
		anzmaster.initLicenseContent();
		anzmaster.checkLicense();
		anzmaster.initLanguage();

		
	}

	/**
	 * Takes properties from the caller instead of the file and marks the instance as embedded. It
	 * stores the template content before verification so that getLicenseContent can return it if
	 * verify produces nothing.
	 */
	public AnzeigeMaster(Properties anzeigeprops,LicenseContent templicensecontent) {
		// constructor
		anzmaster = this; 
		
		isembedded = true;
		// forece a dummy license
		 this.templicensecontent = templicensecontent;
		anzmaster.setAnzeigeprops(anzeigeprops);
		anzmaster.initLicenseParam();
		anzmaster.initLicenseManager();
		anzmaster.initLicenseContent();
		anzmaster.checkLicense();

		anzmaster.initLanguage();
	}

	/**
	 * returns the instance
	 * 
	 * @return
	 */
	public static AnzeigeMaster getInstance() {
		return anzmaster;
	}

	public LicenseContent getTemplicensecontent() {
		return templicensecontent;
	}

	public void setTemplicensecontent(LicenseContent templicensecontent) {
		this.templicensecontent = templicensecontent;
	}

	/**
	 * get properties
	 * 
	 * @return
	 */
	public Properties getAnzeigeprops() {
		return anzeigeprops;
	}

	/**
	 * Passes the configured language through setLangueage, which ignores a null or empty value and
	 * keeps the current bundle.
	 */
	public void initLanguage() {
		setLangueage(AnzeigePropertiesHelper.getLanguage());
	}

	public void setAnzeigeprops(Properties anzeigeprops) {
		this.anzeigeprops = anzeigeprops;
	}

	/**
	 * Reads props/set.properties relative to the working directory. On any failure, including a
	 * missing file, it prints the trace and calls the helper's setDefaults instead of propagating
	 * the error.
	 */
	public void loadProps() {
		try (FileInputStream fis = new FileInputStream("props/set.properties")) {

			anzeigeprops.load(fis);

		} catch (Exception e) {
			e.printStackTrace();
			AnzeigePropertiesHelper.setDefaults();
		}

	}

	/**
	 * Overwrites props/set.properties with the current properties; failures are printed and not
	 * passed to the caller.
	 */
	public void saveProps() {

		try (FileOutputStream fos = new FileOutputStream("props/set.properties")) {

			anzeigeprops.store(fos, "set main properties");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// license stuff
	private void initLicenseParam() {

		licenceParam = new LicenseParam() {

			KeyStoreParam keyStoreParam = new KeyStoreParam() {

				public InputStream getStream() throws IOException {
					String resourceName = "/keystore/publicSETCerts.store";
					InputStream in = getClass().getResourceAsStream(
							resourceName);
					// Turning a null stream into FileNotFoundException with the resource path
					// makes a missing keystore surface as an I/O error inside the license manager.
					if (null == in)
						throw new FileNotFoundException(resourceName);
					return in;
				}

				public String getAlias() {
					return Passwort
							.deobfuscate("1y7v1yte1sho1u2w1thh1th51u2e1shu1yt81y83");
				}

				public String getStorePwd() {
					return Passwort
							.deobfuscate("1ym71wmh1jda1vgf1jg01wnp1ym7");
				}

				public String getKeyPwd() {
					return null;
				}
			};

			CipherParam cipherParam = new CipherParam() {

				public String getKeyPwd() {
					return Passwort
							.deobfuscate("1x111saj1y0s19q71y0y1sar1x1l");
				}
			};

			public String getSubject() {
				return SUBJECT;
			}

			public Preferences getPreferences() {
				return Preferences.userRoot().node("/set/pointpaneljjfs");
			}

			public KeyStoreParam getKeyStoreParam() {
				return keyStoreParam;
			}

			public CipherParam getCipherParam() {
				return cipherParam;
			}

		};

	}

	private void initLicenseManager() {
		// Reads the parameters back through getInstance, so initLicenseParam must already have run
		// on the shared instance.
		licenseManager = new LicenseManager(
				AnzeigeMaster.getInstance().getLicenceParam());

	}

	public void initLicenseContent() {

		try {
			licenseContent = AnzeigeMaster.getInstance().getLicenseManager()
					.verify();

			// Goes through getLicenseContent, so when verify returned null but a template exists,
			// the holder check runs on the template.
			if (AnzeigeMaster.getInstance().getLicenseContent() != null) {

				if (LicenseHelper.LBL.containsKey(Passwort
						.obfuscate((AnzeigeMaster.getInstance()
								.getLicenseContent().getHolder().toString()
								.substring(
										(AnzeigeMaster.getInstance()
												.getLicenseContent()
												.getHolder().toString()
												.indexOf("=") + 1)))))) {

					LicenseHelper.deleteLicense();
					AnzeigeMaster.getInstance().initLicenseManager();
					licenseContent = AnzeigeMaster.getInstance()
							.getLicenseManager().verify();

				}

			}

		} catch (Exception e) {
			// Any exception from verify or the holder check leaves no verified content, and
			// getLicenseContent then falls back to the template if one is set.
			licenseContent = null;
		}

	}

	public void checkLicense() {
		if (AnzeigeMaster.getInstance().getLicenseContent() == null) {

		}

	}

	public LicenseParam getLicenceParam() {
		return licenceParam;
	}

	public void setLicenceParam(LicenseParam licenceParam) {
		this.licenceParam = licenceParam;
	}

	public LicenseManager getLicenseManager() {
		return licenseManager;
	}

	public void setLicenseManager(LicenseManager licenseManager) {
		this.licenseManager = licenseManager;
	}

	/**
	 * Returns the template only when verification left no content; with neither present, the
	 * result is null.
	 */
	public LicenseContent getLicenseContent() {
		if(licenseContent== null && templicensecontent != null){
			return templicensecontent;
		}
		return licenseContent;
	}

	public void setLicenseContent(LicenseContent licenseContent) {
		this.licenseContent = licenseContent;
	}

	public String getLangueage() {
		return langueage;
	}

	/**
	 * Ignores null or empty names. Otherwise it stores the name, reloads the bundle for it, then
	 * sets the Swing option-pane button texts from AnzeigeResource strings.
	 */
	public void setLangueage(String langueage) {
		if (langueage != null && !langueage.equals("")) {
			this.langueage = langueage;
			actualizeResourceBundle();

			UIManager.put("OptionPane.cancelButtonText",
					AnzeigeResource.getResourceString("logon.button.cancel"));
			UIManager.put("OptionPane.noButtonText",
					AnzeigeResource.getResourceString("general.no"));
			UIManager.put("OptionPane.okButtonText",
					AnzeigeResource.getResourceString("general.ok"));
			UIManager.put("OptionPane.yesButtonText",
					AnzeigeResource.getResourceString("general.yes"));
		}
	}

	/**
	 * Reloads only when the bundle is null; a MissingResourceException during that reload resets
	 * it to null, so callers must handle a null return.
	 */
	public ResourceBundle getResourceBundle() {

		try {
			if (resourceBundle == null) {

				actualizeResourceBundle();

			}
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
		return resourceBundle;
	}

	public void setResourceBundle(ResourceBundle resourceBundle) {
		AnzeigeMaster.resourceBundle = resourceBundle;
	}

	/**
	 * Chooses the bundle by exact, case-sensitive comparison of the stored name; an unmatched name
	 * keeps the current bundle, which starts as the English one set at class initialisation.
	 * Several names are written as Unicode escapes, and some map to base names ending in _pp
	 * rather than _ppjjfs.
	 */
	private void actualizeResourceBundle() {

		if (AnzeigeMaster.getInstance().getLangueage().equals("deutsch")) {
			resourceBundle = ResourceBundle
					.getBundle("languages.deutsch_ppjjfs");
		}

		if (AnzeigeMaster.getInstance().getLangueage().equals("english")) {
			resourceBundle = ResourceBundle
					.getBundle("languages.english_ppjjfs");
		}

		if (AnzeigeMaster.getInstance().getLangueage().equals("czech")) {
			resourceBundle = ResourceBundle.getBundle("languages.czech_ppjjfs");
		}

		if (AnzeigeMaster.getInstance().getLangueage().equals("francais")) {
			resourceBundle = ResourceBundle
					.getBundle("languages.francais_ppjjfs");
		}

		if (AnzeigeMaster.getInstance().getLangueage().equals("francais")) {
			resourceBundle = ResourceBundle
					.getBundle("languages.francais_ppjjfs");
		}

		if (AnzeigeMaster.getInstance().getLangueage().equals("turkce")) {
			resourceBundle = ResourceBundle.getBundle("languages.turkce_ppjjfs");
		}
		
		if (AnzeigeMaster.getInstance().getLangueage().equals("magyar")) {
			resourceBundle = ResourceBundle.getBundle("languages.magyar_ppjjfs");
		}
		if (AnzeigeMaster.getInstance().getLangueage().equals("italiano")) {
			resourceBundle = ResourceBundle.getBundle("languages.italiano_ppjjfs");
		}
		if (AnzeigeMaster.getInstance().getLangueage().equals("russian")) {
			resourceBundle = ResourceBundle.getBundle("languages.russian_ppjjfs");
		}
		
		if (AnzeigeMaster.getInstance().getLangueage().equals("nederlandse")) {
			resourceBundle = ResourceBundle.getBundle("languages.nederlandse_ppjjfs");
		}

		if (AnzeigeMaster.getInstance().getLangueage().equals("\u4e2d\u6587")) {
			resourceBundle = ResourceBundle.getBundle("languages.chinese_ppjjfs");
		}
		
		if (AnzeigeMaster.getInstance().getLangueage()
				.equals("\u03b5\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac")) {
			resourceBundle = ResourceBundle.getBundle("languages.greek_ppjjfs");
		}	
		if (AnzeigeMaster.getInstance().getLangueage()
				.equals("espanol")) {
			resourceBundle = ResourceBundle.getBundle("languages.espanol_ppjjfs");
		}	
		
		if (AnzeigeMaster.getInstance().getLangueage()
				.equals("dansk")) {
			resourceBundle = ResourceBundle.getBundle("languages.danish_ppjjfs");
		}
		
		if (AnzeigeMaster.getInstance().getLangueage()
				.equals("portugu\u00eas")) {
			resourceBundle = ResourceBundle.getBundle("languages.portuguese_pp");
		}
		
		if (AnzeigeMaster.getInstance().getLangueage()
				.equals("c\u0440\u043f\u0441\u043a\u0438")) {
			resourceBundle = ResourceBundle.getBundle("languages.serbian_pp");
		}
		
		if (AnzeigeMaster.getInstance().getLangueage()
				.equals("\u0641\u0627\u0631\u0633\u06cc")) {
			resourceBundle = ResourceBundle.getBundle("languages.persian_pp");
		}
		if (AnzeigeMaster.getInstance().getLangueage()
				.equals("\u0639\u0631\u0628\u0649")) {
			resourceBundle = ResourceBundle.getBundle("languages.arabic_pp");
		}
		
		if (AnzeigeMaster.getInstance().getLangueage()
				.equals("rom\u00e2n\u0103")) {
			resourceBundle = ResourceBundle.getBundle("languages.romana_pp");
		}
		
		
	}

	public boolean isGoldenScore() {
		return isGoldenScore;
	}

	public void setGoldenScore(boolean isGoldenScore) {
		this.isGoldenScore = isGoldenScore;
	}

	/**
	 * Closes any previously opened panel before creating a new one around a component placed at
	 * (x, y), so only the latest panel is referenced.
	 */
	public void showFullIppon(int x, int y) {
		try {

			if (fullippponpanel != null) {
				fullippponpanel.closeWindow();
			}

			FullIpponComponent fullippon = new FullIpponComponent();

			fullippon.setLocation(x, y);

			fullippponpanel = new ProtestClockPanelSimple(fullippon);
		} catch (Exception e) {

		}
	}

	public TreeMap<Integer, String> getWintypes() {
		return wintypes;
	}

	public void setWintypes(TreeMap<Integer, String> wintypes) {
		this.wintypes = wintypes;
	}

	/**
	 * Returns the key at a zero-based position in ascending key order, or -1 when the index is out
	 * of range. Example: keys {3, 7, 9} with index 1 give 7, and index 5 gives -1.
	 */
	public int getWintypeID(int index) {
		Iterator<Integer> it = getWintypes().keySet().iterator();

		int count = 0;
		while (it.hasNext()) {
			int id = it.next();

			if (count == index) {
				return id;
			}
			count++;
		}

		return -1;

	}

	/**
	 * Walks positions the same way as getWintypeID but returns the stored text; an out-of-range
	 * index gives an empty string. Keys {3, 7, 9} with index 2 give the text under key 9.
	 */
	public String getWintypeText(int index) {
		Iterator<Integer> it = getWintypes().keySet().iterator();

		int count = 0;
		while (it.hasNext()) {
			int id = it.next();

			if (count == index) {
				return getWintypes().get(id);
			}
			count++;
		}

		return "";

	}

	/**
	 * True when at least one win type is stored.
	 */
	public boolean hasWinTypes() {

		if (getWintypes().size() > 0) {
			return true;
		}

		return false;
	}

	public int getLastwintypeselected() {
		return lastwintypeselected;
	}

	public void setLastwintypeselected(int lastwintypeselected) {
		this.lastwintypeselected = lastwintypeselected;
	}

	/**
	 * Empties the per-round map, so getMatchtime returns 0 until rounds are recorded again.
	 */
	public void resetMatchtime() {
		matchtime.clear();
	}

	/**
	 * Stores the configured match time minus the given seconds for the round and replaces any
	 * earlier value for that round. Example: a match time of 180 and 45 seconds stores 135.
	 */
	public void setMatchtimeRound(int round, int seconds) {

		int time = MatchtimeHelper.getMatchtime() - seconds;

		matchtime.put(round, time);

	}

	/**
	 * Sums the stored value of every round, in any order. Example: round 1 with 135 and round 2
	 * with 180 gives 315, and an empty map gives 0.
	 */
	public int getMatchtime() {

		int totalmatchtime = 0;
		Iterator<Integer> it = matchtime.keySet().iterator();

		while (it.hasNext()) {
			int round = it.next();
			totalmatchtime += matchtime.get(round);
		}

		return totalmatchtime;

	}

	public Object getAth1() {
		return ath1;
	}

	public void setAth1(Object ath1) {
		this.ath1 = ath1;
	}

	public Object getAth2() {
		return ath2;
	}

	public void setAth2(Object ath2) {
		this.ath2 = ath2;
	}

	public Object getClub1() {
		return club1;
	}

	public void setClub1(Object club1) {
		this.club1 = club1;
	}

	public Object getClub2() {
		return club2;
	}

	public void setClub2(Object club2) {
		this.club2 = club2;
	}

	public Object getNat1() {
		return nat1;
	}

	public void setNat1(Object nat1) {
		this.nat1 = nat1;
	}

	public Object getNat2() {
		return nat2;
	}

	public void setNat2(Object nat2) {
		this.nat2 = nat2;
	}

	public Object getCat() {
		return cat;
	}

	public void setCat(Object cat) {
		this.cat = cat;
	}

	/**
	 * Replaces the map itself, so later setMatchtimeRound and resetMatchtime calls change the
	 * caller's map.
	 */
	public void setMatchtime(HashMap<Integer, Integer> matchtime) {
		this.matchtime = matchtime;
	}

	public boolean isIsembedded() {
		return isembedded;
	}

	public void setIsembedded(boolean isembedded) {
		this.isembedded = isembedded;
	}
	

}
