/*
 * Builds the display window's menu bar from resource strings and relative image paths. Nearly
 * every item forwards its clicks to the caller's ActionListener, which tells items apart by action
 * command; for a JMenuItem that defaults to its label text, so most commands are localized
 * strings. Some items also get their own listener that opens a settings dialog. Three checkboxes
 * write their state to the shared display properties and save at once, and all four start from the
 * stored value. The kept controller is used only by notifyListener.
 */
package org.belrerio.setppjjfs.anzeigeIS.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.belrerio.setppjjfs.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppjjfs.anzeigeIS.constants.MainConstants;
import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppjjfs.anzeigeIS.ressource.AnzeigeResource;
import org.belrerio.setppjjfs.anzeigeIS.settings.SettingsEnchosen;
import org.belrerio.setppjjfs.anzeigeIS.settings.SettingsOsaekomi;
import org.belrerio.setppjjfs.anzeigeIS.settings.SettingsSounds;
import org.belrerio.setppjjfs.anzeigeIS.utils.FehlerFenster;

public class MainMenuAnzeige extends JMenuBar {

	private static final long serialVersionUID = 2186548401516718681L;
	/**
	 * Set once in the constructor; notifyListener forwards through it.
	 */
	private AnzeigeControllerIS controller;
	/**
	 * The checkbox items are kept in fields so their anonymous listeners can read isSelected at
	 * click time.
	 */
	private JCheckBoxMenuItem colorIdleItem;

	private JCheckBoxMenuItem blinkItem;

	private JCheckBoxMenuItem simpleDesignItem;

	private JCheckBoxMenuItem hideRoundsItem;

	/**
	 * When embedded is true, the language menu is left out; every other menu is built in both
	 * cases.
	 */
	public MainMenuAnzeige(
			final ActionListener listener,
			final boolean embedded,
			final ItemListener itemListener,
			final AnzeigeControllerIS acontrol
			) {
		// initialise variables
		this.controller = acontrol;
		JMenu m;
		JMenuItem mi;

		m = new JMenu(AnzeigeResource
				.getResourceString("nextfight.menu.view.main"));
		// Icons load from paths relative to the working directory; ImageIcon does not throw on a
		// missing file and gives an icon without an image.
		m.setIcon(new ImageIcon("images/application.png"));
		mi = new JMenuItem(
				AnzeigeResource.getResourceString("general.autoadjust"));
		mi.setIcon(new ImageIcon("images/arrow_inout.png"));
		mi.addActionListener(listener);
		m.add(mi);
		m.addSeparator();
		mi = new JMenuItem(
				AnzeigeResource.getResourceString("nextfight.fullscreen.menu"));
		mi.setIcon(new ImageIcon("images/arrow_out.png"));
		mi.addActionListener(listener);
		m.add(mi);

		mi = new JMenuItem(
				AnzeigeResource
						.getResourceString("nextfight.menu.hideframeborder"));
		mi.setIcon(new ImageIcon("images/application_form_delete.png"));
		mi.addActionListener(listener);
		m.add(mi);

		mi = new JMenuItem(
				AnzeigeResource
						.getResourceString("nextfight.menu.showframeborder"));
		mi.setIcon(new ImageIcon("images/application_form_add.png"));
		mi.addActionListener(listener);
		m.add(mi);
		add(m);

		m = new JMenu(
				AnzeigeResource.getResourceString("main.menu.background"));
		m.setIcon(new ImageIcon("images/bg_edit.png"));
		mi = new JMenuItem(
				AnzeigeResource.getResourceString("main.menu.blackmode"));
		mi.setIcon(new ImageIcon("images/bg_black.png"));
		mi.addActionListener(listener);
		m.add(mi);

		mi = new JMenuItem(
				AnzeigeResource.getResourceString("main.menu.whitemode"));
		mi.setIcon(new ImageIcon("images/bg_white.png"));
		mi.addActionListener(listener);
		m.add(mi);
		add(m);

		// The title joins fixed text with a resource string, so only its second half changes with
		// the language.
		m = new JMenu("Point Panel "
				+ AnzeigeResource.getResourceString("license.manager.title"));
		m.setIcon(new ImageIcon("images/license_key.png"));
		// The separator is added before the menu's only item, so the menu opens with a divider
		// line.
		m.addSeparator();
		mi = new JMenuItem(
				AnzeigeResource.getResourceString("license.manager.title"));
		mi.addActionListener(listener);
		m.add(mi);
		add(m);
		if (!embedded) {
			m = new JMenu(
					AnzeigeResource.getResourceString("general.language"));
			// Forces a heavyweight popup, which draws above heavyweight AWT components that would
			// otherwise cover a lightweight one.
			m.getPopupMenu().setLightWeightPopupEnabled(false);
			// LANGUAGES and LANGUAGES_ICONS are read in parallel by index, so the icon array must
			// be at least as long as the name array. The labels are the raw language names, which
			// therefore become the action commands.
			for (int i = 0; i < MainConstants.LANGUAGES.length; i++) {
				mi = new JMenuItem(MainConstants.LANGUAGES[i]);
				mi.setIcon(new ImageIcon(MainConstants.LANGUAGES_ICONS[i]));
				mi.addActionListener(listener);
				m.add(mi);

			}
			add(m);
		}

		m = new JMenu(
				AnzeigeResource.getResourceString("settings.others"));
		m.setIcon(new ImageIcon("images/Sknife.gif"));
		mi = new JMenuItem(
				AnzeigeResource.getResourceString("general.sounds"));
		mi.setIcon(new ImageIcon("images/sound.png"));
		mi.addActionListener(listener);
		// Besides reaching the shared listener, each click opens a new SettingsSounds dialog.
		mi.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(final java.awt.event.ActionEvent e) {
				new SettingsSounds();
			}

		});
		m.add(mi);
		m.addSeparator();

		// The label is fixed text, so its action command is "logo" in every language.
		mi = new JMenuItem("logo");
		mi.setIcon(new ImageIcon("images/image.gif"));
		mi.addActionListener(listener);
		m.add(mi);
		m.addSeparator();
		mi = new JMenuItem("Enchosen "
				+ AnzeigeResource.getResourceString("system.settings"));
		mi.addActionListener(listener);
		mi.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				new SettingsEnchosen();
			}

		});
		m.add(mi);
		m.addSeparator();
		colorIdleItem = new JCheckBoxMenuItem(
				AnzeigeResource.getResourceString("setting.color.id"));
		// The command is set explicitly to the same resource string as the label, which is also
		// the default a JMenuItem would use.
		colorIdleItem.setActionCommand(AnzeigeResource
				.getResourceString("setting.color.id"));
		colorIdleItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				// The selection is stored as the string "true" or "false" and saved immediately,
				// so the choice survives a restart without any further save step.
				try {
					if (MainMenuAnzeige.this.colorIdleItem.isSelected()) {
						AnzeigePropertiesHelper
								.setPpcoloridleothercolor("true");
					} else {
						AnzeigePropertiesHelper
								.setPpcoloridleothercolor("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
				} catch (Exception ex) {
					// unused
				}
			}

		});

		// Only the exact string "true" checks the box; any other stored value, such as "TRUE" or
		// "yes", leaves it unchecked.
		if (AnzeigePropertiesHelper.getPpcoloridleothercolor().equals("true")) {
			colorIdleItem.setSelected(true);
		} else {
			colorIdleItem.setSelected(false);
		}

		m.add(colorIdleItem);

		blinkItem = new JCheckBoxMenuItem(
				AnzeigeResource.getResourceString("setting.point.blink"));
		blinkItem.setActionCommand(AnzeigeResource
				.getResourceString("setting.point.blink"));
		blinkItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				try {
					if (MainMenuAnzeige.this.blinkItem.isSelected()) {
						AnzeigePropertiesHelper.setPpblinkonpoint("true");
					} else {
						AnzeigePropertiesHelper.setPpblinkonpoint("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
				} catch (Exception ex) {
					// unused
				}
			}

		});

		if (AnzeigePropertiesHelper.getPpblinkonpoint().equals("true")) {
			blinkItem.setSelected(true);
		} else {
			blinkItem.setSelected(false);
		}

		m.add(blinkItem);
		// The menu is added to the bar here, before its remaining items; items appended to it
		// afterwards still appear because the bar holds the same JMenu object.
		add(m);

		m.addSeparator();

		simpleDesignItem = new JCheckBoxMenuItem("Use simple design");
		simpleDesignItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				try {
					if (MainMenuAnzeige.this.simpleDesignItem.isSelected()) {
						AnzeigePropertiesHelper.setPpusesimpledesign("true");
					} else {
						AnzeigePropertiesHelper.setPpusesimpledesign("false");
					}
					AnzeigePropertiesHelper.saveAnzeigeProps();
					// After the new value is saved, the resource text for a restart is shown.
					// Nothing in this class switches the design while the program runs.
					new FehlerFenster(
							AnzeigeResource
									.getResourceString("message.restart.system"));
				} catch (Exception ex) {
					// unused
				}
			}

		});

		if (AnzeigePropertiesHelper.getPpusesimpledesign().equals("true")) {
			simpleDesignItem.setSelected(true);
		} else {
			simpleDesignItem.setSelected(false);
		}

		m.add(simpleDesignItem);
		m.addSeparator();

		hideRoundsItem = new JCheckBoxMenuItem("Hide Rounds");

		// This checkbox only gets the shared listener, so nothing in this class writes
		// pphiderounds when it is toggled.
		hideRoundsItem.addActionListener(listener);

		if (AnzeigePropertiesHelper.getPphiderounds().equals("true")) {
			hideRoundsItem.setSelected(true);
		} else {
			hideRoundsItem.setSelected(false);
		}

		m.add(hideRoundsItem);

		// Like the sounds and Enchosen items, this both notifies the shared listener and opens its
		// own settings dialog.
		mi = new JMenuItem("Osaekomi "
				+ AnzeigeResource.getResourceString("system.settings"));
		mi.addActionListener(listener);
		mi.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				new SettingsOsaekomi();
			}

		});
		m.add(mi);
		m.addSeparator();

		add(m);

		// The help menu's title is a literal "?" rather than a resource string.
		m = new JMenu("?");
		mi = new JMenuItem(AnzeigeResource
				.getResourceString("main.menu.help.about") + " Point Panel JJFS");
		mi.addActionListener(listener);
		m.add(mi);

		add(m);

	}

	/**
	 * Sends the given mode to the controller's listeners with an empty text; the menu itself never
	 * calls this.
	 */
	public void notifyListener(int mode) {
		controller.notifyListeners(mode, "");
		
	}

	/**
	 * Buttons are appended after all the menus, in the order this method is called.
	 */
	public void addButton(final JButton button) {
		add(button);

	}

}
