/*
 * Plays one WAV file in its own thread, so the caller does not wait for the sound; the file is
 * read in 4096 byte chunks into an audio line.
 */
package org.belrerio.setppjjfs.anzeigeIS.sound;

import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

/**
 * plays a WAV file in its own thread
 */
public class AePlayWave extends Thread {

	private String filename;

	public AePlayWave(String file) {
		filename = file;
	}

	public void run() {
		// The file is opened only when the thread runs; any failure is printed and ends the
		// thread.
		try (AudioInputStream in = AudioSystem.getAudioInputStream(new File(filename))) {
			SourceDataLine line = AudioSystem.getSourceDataLine(in.getFormat());
			line.open(in.getFormat());
			line.start();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				line.write(buffer, 0, read);
			}
			// drain waits until the buffered audio has played, so the end of the sound is not cut
			// off when the line closes.
			line.drain();
			line.close();
		} catch (Exception e) {
			System.err.println("Can't play " + filename + ": " + e);
		}
	}

}
