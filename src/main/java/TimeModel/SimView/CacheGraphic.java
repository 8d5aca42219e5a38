package TimeModel.SimView;

import TimeModel.Cache.Cache;
import TimeModel.TimingModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * This class is responsible for drawing the cache graphics and updating the cache graphics
 * when things have changed in the cache. This is done by essentially drawing a rectangel
 * for each block in the cache and coloring those rectangles for the validity and dirtyness
 * of the block.
 *
 *
 * @see CacheGraphicWrapper
 * @see Cache
 * @see TimeSim
 */
public class CacheGraphic extends JPanel {
    /**
     * Blue marks empty blocks and the background, green marks valid clean blocks, and red marks
     * valid dirty blocks.
     */
    private static final Color colorNoData = new Color(0,0,255);
    private static final Color  colorCleanData = new Color(0,255,0);
    private static final Color  colorDirtyData = new Color(255,0,0);
    public static final int DEFAULT_ROWS = 8;
    /** A reference to the timingModel */
    private TimingModel timingModel;
    /** Constant used to calculate the height of each block this value in pixels */
    private int BLOCK_HEIGHT = 15;
    /** This value is calculated at runtime.  It will hold the width of each block. */
    private int BLOCK_WIDTH = 0;
    /** The total width of the cache as a standard value*/
    private int CACHE_WIDTH = 500;
    /** This value is taken from the spinner frame and holds the number of rows */
    private int rows = DEFAULT_ROWS;
    /** Reference to the rectangle that will be drawn for the block */
    private Rectangle mainRec;
    /** Reference to the L1 or L2 Cache as used in the TimeSim Object */
    private Cache cache;
    /** Number of sets in the cache */
    private int numSets;
    /** Number of associativity levels */
    private int numAssoc;
    /** Number of blocks in the cache */
    private int numBlocks;
    /** Number of blocks per row in the GUI graphics */
    private int blocksPerRow;
    /** Keeps track of the number of rows where the next coloring of a rectangle needs
     *  to occur
     */
    private int row_i;
    /** Keeps track of the columns where the next coloring of a rectangle needs
     *  to occur
     */
    private int col_i;
    /** Keeps track of the current set the program is tracing through*/
    private int set_i;
    /** Keeps track of the current associativity level the program is tracing through*/
    private int assoc_i;
    /** The cache level shown: 1 for L1, 2 for L2, 0 for none. */
    private int level;
    
    
    /**
     * Creates new form CacheGraphic
     */
    public CacheGraphic() {
        initComponents();
        level = 0;
    }
    
    /** Sets the timing model that will be used in this object
     * @param timeModel */
    public void setTimingModel(TimingModel timeModel){
        this.timingModel = timeModel;
        // Builds the outline rectangle. setNumRows dereferences timingModel, so the model must be
        // set before it is ever called.
        setNumRows(rows);
    }
    
    public void setLevel(int level){
        this.level = level;
    }
    
    public void setNumRows(int numRows){
        rows = numRows;
        mainRec = new Rectangle(0,0,CACHE_WIDTH,rows*BLOCK_HEIGHT);
        
        repaint();
        // pack resizes the stats window to the graphic's new preferred height.
        StatsWindow stats = timingModel.getStatsWin();
        if (stats != null) {
            stats.repaint();
            stats.pack();
        }
    }
    
    public int getNumRows(){
        return rows;
    }
    
    private void initComponents(){
        setLayout(new BorderLayout());
    }
    
    public Dimension getPreferredSize() {
        // One extra pixel each way because drawRect covers width + 1 by height + 1 pixels; without
        // it the right and bottom border lines would be clipped.
        return new Dimension(CACHE_WIDTH + 1, rows*BLOCK_HEIGHT + 1);
    }
    
    /**
     * This method sets the size of the rectangle, paints it, then paints
     * small rectangles for each block in the cache and colors them accordingly
     * @see TimeSim
     */
    public void paint (Graphics g){
        // The cache is looked up on every paint because TimeSim builds new caches for each
        // program. Before that the cache is null, and only the empty outline is drawn.
        super.paint(g);
            
        // Covers a paint that arrives before setTimingModel has built the rectangle.
        if (mainRec == null)
            mainRec = new Rectangle(0,0,CACHE_WIDTH,rows*BLOCK_HEIGHT);
            
        
        //Draw the rectangle for the Cache and fill with NO DATA color
        drawRectangle(g,mainRec, colorNoData);
        
        /* Now color the blocks if the corresponding block in the cache is valid or
         * not.  Use clean or dirty color if the block is valid
         */
        if (level == 1)
            cache = timingModel.getTimeSim().getL1Cache();
        else if (level == 2)
            cache = timingModel.getTimeSim().getL2Cache();
        //A null or disabled cache has no blocks to draw, so don't continue with the method
        if ( cache == null || !cache.isEnabled())
            return;
        
        //Calculate the requisite values for this cache
        calcCacheParms();
        
        //Begin looping through all the sets and the associativity and color the blocks in the cache
        for (set_i = 0; set_i < numSets; set_i++){
            for (assoc_i = 0; assoc_i < numAssoc; assoc_i++){
                if (cache.isValid(set_i,assoc_i)){
                    Color dataColor;
                    
                    if (cache.isDirty(set_i, assoc_i))
                        dataColor = colorDirtyData;
                    else
                        dataColor = colorCleanData;
                    drawDataRectangle(g,dataColor);
                }
                // Invalid blocks still advance the position, so their slot keeps the background
                // color. Blocks run set by set and wrap to a new row after blocksPerRow.
                col_i++;
                if (col_i == blocksPerRow ){
                    col_i = 0;
                    row_i++;
                }
            }
        }//end for
    }//end paint method
    
    /** Uses the global variables set through this class to calculate the
     *  Rectangle's location, its geometry, and draw the block on the cache
     * @param g The graphics context
     * @param color Color to be filled in this block
     */
    private void drawDataRectangle(Graphics g, Color color) {
        
        //Take row and column and convert to x/y coordinates
        int x = col_i * BLOCK_WIDTH;
        int y = row_i * BLOCK_HEIGHT;
        
        //Paint this new rectangle at this location
        drawRectangle(g,new Rectangle(x,y,BLOCK_WIDTH,BLOCK_HEIGHT),color);
    }
    
    /** Accepts the values sent to it and colors the rectangle in the location, and
     * with the rectangle geometry that has been given to it.
     * @param g The graphics context
     * @param dataRec Contains the x,y and geometry of the rectangle to be drawn
     * @param color The color of the rectangle to be drawn
     */
    private void drawRectangle(Graphics g,Rectangle dataRec,Color color){
            
            //Fill the rectangle with the given color
            g.setColor(color);
            g.fillRect(dataRec.x,dataRec.y,dataRec.width,dataRec.height);
            
            //Draw a black border around this rectangle
            g.setColor(Color.BLACK);
            g.drawRect(dataRec.x,dataRec.y,dataRec.width,dataRec.height);
    }
    
    /** This method repaints the cache
     */
    public void repaintCache(){
        repaint();
    }
    
    /** A method that calculates the cache values  */
    private void calcCacheParms() {
        //Obtain the geometry for this cache
        numSets = cache.getNumSets();
        numAssoc = cache.getNumAssoc();
        // Example: 64 blocks over 8 rows gives 8 per row, each 500 / 8 = 62 pixels wide, which
        // leaves 4 pixels of background at the right.
        numBlocks = cache.getCacheSize() / cache.getBlockSize();
        
        /* Calculate the size of the blocks with the given number of rows.  Use
         * the numBlocks and rows variables to get blocksPerRow then divide this
         * number into the cache width to get the block width. Rounding up keeps every block
         * within the rows when they do not divide the blocks: 128 blocks over 7 rows give 19.
         */
        blocksPerRow = (numBlocks + rows - 1) / rows;
        //A cache of no whole block would give zero blocks per row
        if (blocksPerRow < 1)
            blocksPerRow = 1;
        // The clamp above keeps this from dividing by zero.
        BLOCK_WIDTH = CACHE_WIDTH / blocksPerRow;
                
        /* Reset the variable used to track where the new rectangle needs
         * to be drawn
         */
        row_i = 0;
        // Positions are fields, so they must restart at the top left on every paint or they would
        // carry over from the last one.
        col_i = 0;
        
        //Reset the values that will be used to track the current set and associativity
        set_i = 0;
        assoc_i = 0;
    }

    
}//end CacheGraphic
