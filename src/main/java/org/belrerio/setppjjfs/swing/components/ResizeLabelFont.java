package org.belrerio.setppjjfs.swing.components;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JLabel;

/**
 * Label automatically resizes its font when its text 
 * starts or stops fitting in the available space.
 */
public class ResizeLabelFont extends JLabel {

  private static final long serialVersionUID = 8642870745555129506L;

  /**
   * Graphics reference. This will not be modified, only saved so that it can be 
   * used by non-paint methods.
   */
  Graphics graphics;
  
  public ResizeLabelFont(final String text) {
    super(text);
    init();
  }

  protected void init() {
    addComponentListener(new ComponentAdapter() {

        public void componentResized(ComponentEvent e) {
          adaptLabelFont(ResizeLabelFont.this);
        }
    });
  }
  
  /**
   * Per-instance bounds, changeable through the setters below; a new value applies only at the
   * next resize.
   */
  public int MIN_FONT_SIZE = 1;
  public int MAX_FONT_SIZE = 30;
  /**
   * Adapts the font size of the label to make the complete text fit into
   * the available width and height, less a margin of 10 pixels.
   *
   * @param component   label where to adapt the font of its text
   */
  protected void adaptLabelFont(JLabel component) {
    Font originalFont = component.getFont(); 
    // A 10-pixel margin, e.g. 30x100 gives 20x90. At 11 pixels or less either way the loop never
    // runs.
    int maxHeight = component.getHeight()-10; 
    int maxWidth = component.getWidth()-10; 
    int fontHeight = 1;
    int fontWidth = 1;
    int fontSize = MIN_FONT_SIZE;    
    //Grow the font size step by step until the text no longer fits.
    while ((fontHeight < maxHeight)
    && (fontWidth < maxWidth) 
    && (fontSize < MAX_FONT_SIZE) ) {
        component.setFont(component.getFont().deriveFont((float) fontSize));
        fontHeight = component.getFontMetrics(component.getFont()).getHeight();
        fontWidth = component.getFontMetrics(component.getFont())
        .stringWidth(component.getText());
        fontSize++;
    }

    //Now Setting the font finally: the last size measured that still fits.
    if ((fontHeight >= maxHeight) || (fontWidth >= maxWidth)) {
        // Example: size 12 overflows, the loop exits with 13, this drops it to 12 and 11 is
        // applied below.
        fontSize--;
    }
    // If only the cap of 30 ends the loop, 29, the last size measured, is applied. If the loop
    // never ran, the clamp applies MIN_FONT_SIZE.
    setFont(originalFont.deriveFont(originalFont.getStyle(), Math.max(MIN_FONT_SIZE, fontSize - 1)));
    repaint();
  }  
  
  /**
   * Paints the component and saves the Graphics for later use.
   *
   * @param  g   Graphics to use for painting
   */
  protected void paintComponent(final Graphics g) {
    super.paintComponent(g);
    this.graphics = g;    
  }

public int getMIN_FONT_SIZE() {
	return MIN_FONT_SIZE;
}

public void setMIN_FONT_SIZE(int mIN_FONT_SIZE) {
	MIN_FONT_SIZE = mIN_FONT_SIZE;
}

public int getMAX_FONT_SIZE() {
	return MAX_FONT_SIZE;
}

public void setMAX_FONT_SIZE(int mAX_FONT_SIZE) {
	MAX_FONT_SIZE = mAX_FONT_SIZE;
}  
}
