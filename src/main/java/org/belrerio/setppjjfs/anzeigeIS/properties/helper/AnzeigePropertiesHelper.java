/*
 * Wraps the properties object of the AnzeigeMaster singleton in static getters and setters, each
 * bound to one fixed key. Values are strings: flags are "true" or "false", numbers are digit
 * strings, and an empty string marks a setting left unset. Setters change only the values held in
 * memory; saveAnzeigeProps writes them out and loadAnzeigeProps reads them back. Every call looks
 * up the singleton again, so this class caches nothing.
 */
package org.belrerio.setppjjfs.anzeigeIS.properties.helper;

import org.belrerio.setppjjfs.anzeigeIS.beans.AnzeigeMaster;

public class AnzeigePropertiesHelper {

	//background color
	public static String getBackground() {
		// setDefaults stores "black" here.
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppbackground");
	}
	
	//if should use fixed text
	public static String getPpfixedtext() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppfixedtext");
	}

	/**
	 * setDefaults stores "english" here.
	 */
	public static String getLanguage() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("language");
	}
	
	/**
	 * The only step in this class that persists values; without it, changes made by the setters
	 * are not written out.
	 */
	public static void saveAnzeigeProps() {
		AnzeigeMaster.getInstance().saveProps();
	}

	/**
	 * Replaces the values held in memory with stored ones, discarding any unsaved setter changes.
	 */
	public static void loadAnzeigeProps() {
		AnzeigeMaster.getInstance().loadProps();
	}

	/**
	 * Generic setter for any key, including keys without their own accessor; the key is used as
	 * given, without any check.
	 */
	public static void setAnzeigeProperty(final String prop, final String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty(prop, text);
	}

	public static void setBackground(final String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppbackground", text);
	}

	public static void setPpfixedtext(final String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppfixedtext", text);
	}

	public static void setLanguage(final String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("language", text);
	}

	/**
	 * The size is kept as a string such as "20", so callers have to parse it.
	 */
	public static String getFontsizenames() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("fontsizenames");
	}

	public static void setFontsizenames(final String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("fontsizenames", text);
	}

	public static String getHideoptions() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("hideoptions");
	}

	public static void setHideoptions(final String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("hideoptions", text);
	}

	/**
	 * Eska mode turns shiro labeling on when read, without changing the stored value. Example:
	 * shirolabeling "false" with eskamode "true" returns "true"; with eskamode "false" the stored
	 * "false" is returned. Any shirolabeling value other than "false" is returned as stored.
	 */
	public static String getShirolabeling() {
			// synch with eska mode
			if (AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("shirolabeling").equals(
					"false")
					&& "true".equals(AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("eskamode"))) {
				return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("eskamode");
			}
			return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("shirolabeling");
	}

	public static void setShirolabeling(final String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("shirolabeling", text);
	}

	public static String getEskamode() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("eskamode");
	}

	public static void setEskamode(final String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("eskamode", text);
	}

	public static String getWarnsound() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("warnsound");
	}

	public static void setWarnsound(final String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("warnsound", text);
	}

	/**
	 * The key is "setppjjfsversion", which differs from the method name.
	 */
	public static String getSetppisversion() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("setppjjfsversion");
	}

	public static void setSetppisversion(final String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("setppjjfsversion", text);
	}

	public static String getPpcountrycodenoflag() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppcountrycodenoflag");
	}

	public static void setPpcountrycodenoflag(final String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppcountrycodenoflag", text);
	}
	
	/**
	 * MatchtimeHelper parses this value; the empty default from setDefaults makes it fall back to
	 * 180.
	 */
	public static String getMatchtime(){
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("matchtime");
	}
	
	public static void setMatchtime(final String text){
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("matchtime", text);
	}
	
	/**
	 * setDefaults stores "1" here.
	 */
	public static String getWinnerpointoption(){
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("winnerpointoption");
	}
		
	public static void setWinnerpointoption(final String text ){
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("winnerpointoption", text);
	}
	
	public static String getPplogo(){
		return	AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("pplogo");
	}
	
	public static void setPplogo(final String text ){
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("pplogo", text);
	}
	
	/**
	 * Stored as a string count; setDefaults uses "1".
	 */
	public static String getPpnumberofrounds(){
		return	AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppnumberofrounds");
	}
	
	public static void setPpnumberofrounds(final String text ){
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppnumberofrounds", text);
	}
	
	public static String getPpisenchosentimecustom(){
		return	AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppisenchosentimecustom");
	}
	
	public static void setPpisenchosentimecustom(final String text ){
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppisenchosentimecustom", text);
	}
	
	public static String getPpisenchosenkeeppointspenalties(){
		return	AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppisenchosenkeeppointspenalties");
	}
	
	public static void setPpisenchosenkeeppointspenalties(final String text ){
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppisenchosenkeeppointspenalties", text);
	}
	
	public static String getPpcountries(){
		return	AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppcountries");
	}
	
	public static void setPpcountries(final String text ){
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppcountries", text);
	}
	
	public static String getPpcountrycodes(){
		return	AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppcountrycodes");
	}
	
	public static void setPpcountrycodes(final String text ){
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppcountrycodes", text);
	}
	
	/**
	 * Read by the menu for the idle-colour checkbox's start state and written by that checkbox.
	 */
	public static String getPpcoloridleothercolor(){
		return	AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppcoloridleothercolor");
	}
	
	public static void setPpcoloridleothercolor(final String text ){
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppcoloridleothercolor", text);
	}
	
	public static String getPpblinkonpoint(){
		return	AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppblinkonpoint");
	}
	
	public static void setPpblinkonpoint(final String text ){
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppblinkonpoint", text);
	}
	
	public static String getPpusesimpledesign(){
		return	AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppusesimpledesign");
	}
	
	public static void setPpusesimpledesign(final String text ){
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppusesimpledesign", text);
	}
	
		
	/**
	 * The menu reads this for the hide rounds checkbox's start state, but its own listener does
	 * not write it.
	 */
	public static String getPphiderounds(){
		return	AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("pphiderounds");
	}
	
	public static void setPphiderounds(final String text ){
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("pphiderounds", text);
	}
	
	
	/**
	 * Empty by default, meaning the value is not set.
	 */
	public static String getPposaekomitime(){
		return	AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("pposaekomitime");
	}
	
	public static void setPposaekomitime(final String text ){
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("pposaekomitime", text);
	}
	
	// address of the update server (newest version, licence blacklist)
	public static String getPpupdateurl(){
		// This key has no setter here, and setDefaults leaves it unchanged.
		return	AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppupdateurl");
	}
	
	/**
	 * Overwrites 20 keys in memory without saving. The eskamode, ppcountries, ppcountrycodes and
	 * ppupdateurl keys keep their current values.
	 */
	public static void setDefaults() {
		setBackground("black");
		setPpfixedtext("false");
		setLanguage("english");
		setFontsizenames("20");
		setHideoptions("false");
		// Because eskamode is not reset, getShirolabeling can still return "true" after this call
		// if eskamode was "true".
		setShirolabeling("false");
		setWarnsound("");
		setSetppisversion("");
		setPpcountrycodenoflag("false");
		// Empty rather than a number, so MatchtimeHelper returns 180 until a value is stored.
		setMatchtime("");
		setWinnerpointoption("1");
		setPplogo("");
		setPpnumberofrounds("1");
		setPpisenchosentimecustom("");
		setPpisenchosenkeeppointspenalties("");
		setPpcoloridleothercolor("true");
		setPpblinkonpoint("true");
		setPpusesimpledesign("false");
		setPphiderounds("false");
		setPposaekomitime("");
	}

}
