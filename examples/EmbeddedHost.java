import java.io.FileInputStream;
import java.util.Properties;

import org.belrerio.setppjjfs.anzeigeIS.AnzeigeControlPanelIS;
import org.belrerio.setppjjfs.anzeigeIS.beans.AnzeigeMaster;
import org.belrerio.setppjjfs.anzeigeIS.interfaces.IDrawRecord;

/**
 * Example: the part of a host program (a tournament program writing the draw)
 * that embeds the control panel. The licence check stays in force: no
 * LicenseContent is handed in.
 */
public class EmbeddedHost {

	public static void main(String[] args) throws Exception {
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream("props/set.properties")) {
			props.load(in);
		}
		new AnzeigeMaster(props, null);
		AnzeigeMaster.getInstance().getWintypes().put(1, "Points");
		AnzeigeMaster.getInstance().getWintypes().put(2, "Full Ippon");
		AnzeigeControlPanelIS panel = new AnzeigeControlPanelIS(true, -1);
		panel.setNames("Anna Rot", "Bea Blau", "Women -57 kg");
		panel.setMatchInformation(1, 2, "Match 17");
		panel.setNationAka("GER");
		panel.setNationAo("FRA");
		panel.setMatchtime("120");
		panel.setRounds("1");
		panel.setOsaekomiTime("15");
		// the draw being written: red in row 1, blue in row 2 of column 1
		panel.updateWriteModePosition(new IDrawRecord() {

			public void setWinner(int col, int red, int white, int winner) {
				System.out.println("setWinner " + col + " " + red + " " + white + " " + winner);
			}

			public void setPoints(int col, int side, int type, int add, int round, int curcontest) {
				System.out.println("setPoints " + col + " " + side + " " + type + " " + add + " " + round + " " + curcontest);
			}

			public void setWintype(int col, int side, int wintype, int winpoints, int round, int curcontest) {
				System.out.println("setWintype " + col + " " + side + " " + wintype + " " + winpoints + " " + round + " " + curcontest);
			}

			public void checkCloseOnWinner() {
				System.out.println("checkCloseOnWinner");
				// the host ends with the closed control panel
				System.exit(0);
			}
		}, 1, 1, 1, 2, 1, 1);
	}

}
