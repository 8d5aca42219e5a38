package TimeModel;

public class Utility {

/****************************************************************
 *																*
 * This function rounds the given number to the given number of	*
 * decimal places.												*
 * 														        *
 * Returns the rounded double value								*
 * 																*
 ****************************************************************/
	public static double round(double val, int places){
		// Scales by 10^places, rounds, then scales back. For example, round(3.14159, 2) gives
		// Math.round(314.159) / 100 = 3.14. With zero or negative places, the value is rounded to
		// a whole number.
		int i;
		double scale = 1;
		
		for(i=0; i < places; i++)
			scale *= 10.0;
		
		return Math.round(val * scale) / scale;		
	}
	
	
	
}
