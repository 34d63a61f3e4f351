package org.belrerio.setppjjfs.swing.components;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;

/**
 * 
 * Button automatically resizes its font when its text 
 * starts or stops fitting in the available space.
 */
public class ResizeButtonFont extends JButton {

  private static final long serialVersionUID = 8642870745555129506L;

  /**
   * Graphics reference. This will not be modified, only saved so that it can be 
   * used by non-paint methods.
   */
  Graphics graphics;
  
  public ResizeButtonFont(final String text) {
    super(text);
    init();
    // The one-pixel margin leaves more of the button for the text as the font grows.
    setMargin(new Insets(1,1,1,1));
    // The tool tip keeps the full text readable when the font gets very small.
    setToolTipText(text);
  }

  protected void init() {
    addComponentListener(new ComponentAdapter() {

        public void componentResized(ComponentEvent e) {
          // Recalculated on every resize, since the size depends on the current bounds.
          adaptLabelFont(ResizeButtonFont.this);
        }
    });
  }
  public static final int MIN_FONT_SIZE = 1;
  public static final int MAX_FONT_SIZE = 30;
  /**
   * Adapts the font size of the button so that its text fits into
   * half of the available width and height.
   *
   * @param component   button where to adapt the font of its text
   */
  protected void adaptLabelFont(JButton component) {
    Font originalFont = component.getFont(); 
    // Text must fit half the size, e.g. 40x120 gives 20x60. Below 4 pixels high, maxHeight is at
    // most 1, the loop never runs and size 1 is applied.
    int maxHeight = component.getHeight()/2; 
    int maxWidth = component.getWidth()/2; 
    int fontHeight = 1;
    int fontWidth = 1;
    int fontSize = MIN_FONT_SIZE;    
    //Grow the font size step by step until the text no longer fits.
    while ((fontHeight < maxHeight)
    && (fontWidth < maxWidth) 
    && (fontSize < MAX_FONT_SIZE) ) {
        // The float cast is needed: deriveFont(int) would set the style, not the size.
        component.setFont(component.getFont().deriveFont((float) fontSize));
        fontHeight = component.getFontMetrics(component.getFont()).getHeight();
        fontWidth = component.getFontMetrics(component.getFont())
        .stringWidth(component.getText());
        fontSize++;
    }

    //Now Setting the font finally.
    setFont(originalFont.deriveFont(originalFont.getStyle(), fontSize));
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
}
