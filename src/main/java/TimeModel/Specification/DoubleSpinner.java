package TimeModel.Specification;

import java.text.NumberFormat;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/*
** Spinner object to choose a double value.
*/
public class DoubleSpinner extends JSpinner
{
    public DoubleSpinner()
    {
        initComponents( 1 );
    }


    public DoubleSpinner( double iValue )
    {
        initComponents( iValue );
    }


    private void initComponents( double value )
    {
        Double iVal = new Double( 1 );//defaults for a spinner.
        Double iMin = new Double( 0 );//min
        Double iStep = new Double( 1 );//iVal step
        // Minimum 0, no maximum, step 1. Values are held as Double, which getDoubleValue relies
        // on.
        SpinnerNumberModel iSpinModel = new SpinnerNumberModel( iVal, iMin, null, iStep );
        setModel( iSpinModel );
        
        // Fetch the editor only after setModel, which replaces it.
        JFormattedTextField iEditor =
                ((JSpinner.DefaultEditor)getEditor()).getTextField();
        NumberFormatter iOrigFormat =
                (NumberFormatter)((DefaultFormatterFactory)iEditor.getFormatterFactory()).getDefaultFormatter();
        NumberFormat iFormat = NumberFormat.getInstance();//create format to have 1 fraction digit
        iFormat.setMinimumFractionDigits( 1 );
        iOrigFormat.setFormat( iFormat );
        iEditor.setColumns( 4 );
        
        invalidate();//Tell the owner that it has to do something (after a layout possibly)
        // Moving to value + 1 and back forces change events, so the text is redrawn with the new
        // format. Setting 1 while the model already holds 1 would fire nothing.
        setValue( new Double( value + 1.0 ) );//update the spinner to fix text
        setValue( new Double( value ) );
        validate();//Tell the owner that we're good again
    }

    
    public void setValue( double iVal )
    {
        setValue( new Double( iVal ) );
    }

    
    public double getDoubleValue()
    {
        return ((Double)getValue()).doubleValue();//downcast and unwrap
    }
}
