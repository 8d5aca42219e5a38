package TimeModel.Specification;

import TimeModel.Parameters.InstrParm;
import TimeModel.Utility;

import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*
** Defines the spinners for the clock frequency and period.
** The frequency is used directly in the calculations.
** It converts frequencies to periods and periods to frequencies.
*/
public class ClockPanel extends JPanel
{
    /**
     * Each unit spinner shows the unit for the value spinner beside it. Only the frequency is
     * stored; the period spinners are derived from it, and editing them converts back to
     * frequency.
     */
    private StringSpinner jspinFreqUnit;
    private DoubleSpinner jspinFreqVal;
    private StringSpinner jspinPeriodUnit;
    private DoubleSpinner jspinPeriodVal;
    private JLabel lblFrequency;
    private JLabel lblPeriod;
    private JLabel lblSeparator;


    /*
    ** Constructor with no arguments.
    */
    public ClockPanel()
    {
        initComponents();
    }

    /*
    ** Set the InstrParms and do further initialization.
    */
    public void setParms( InstrParm newInstrParms )
    {
        // Call before ParmsToGUI or GUIToParms. Both read instrParms, which is null until this
        // runs.
        instrParms = newInstrParms;
        initData();
    }


    /*
    ** Fill the GUI from the parameters.  Called from the previous method.
    */
    private void initData()
    {
        ParmsToGUI();
    }


    /*
    ** Build the components, borders and listeners.
    */
    private void initComponents()
    {
        lblFrequency = new JLabel();
        jspinFreqVal = new DoubleSpinner();
        jspinFreqUnit = new StringSpinner( freqUnit, "GHz" );
        lblSeparator = new JLabel();
        lblPeriod = new JLabel();
        jspinPeriodVal = new DoubleSpinner();
        jspinPeriodUnit = new StringSpinner( timeUnit, "ns" );

        setLayout( new FlowLayout( FlowLayout.LEFT ) );

        setBorder( new TitledBorder( "Clock" ) );

        lblFrequency.setText("Frequency:");
	add(lblFrequency);
	
	jspinFreqVal.addChangeListener( new ChangeListener()
	    {
		public void stateChanged( ChangeEvent evt )
		{
		    jspinFreqValStateChanged(evt);
		}
	    } );
	add(jspinFreqVal);
        jspinFreqUnit.addChangeListener( new ChangeListener()
            {
                public void stateChanged( ChangeEvent evt )
		{
		    jspinFreqUnitStateChanged(evt);
		}
            } );
        add(jspinFreqUnit);
	
	lblSeparator.setBorder( new EmptyBorder( new Insets( 0, 10, 0, 10 ) ) );
	add( lblSeparator );
	
	lblPeriod.setText("Period:");
	add(lblPeriod);

	jspinPeriodVal.addChangeListener( new ChangeListener()
	    {
		public void stateChanged( ChangeEvent evt )
		{
		    jspinPeriodValStateChanged(evt);
		}
	    } );
	add(jspinPeriodVal);
        jspinPeriodUnit.addChangeListener( new ChangeListener()
            {
                public void stateChanged( ChangeEvent evt )
		{
		    jspinPeriodUnitStateChanged(evt);
		}
            } );
        add( jspinPeriodUnit );
    }


    /*
    ** Called when the frequency value changes.  Update the period.
    ** bolDoFreqVal makes sure the change comes from the user and not
    ** from a change somewhere else.
    */
    private void jspinFreqValStateChanged( ChangeEvent evt )
    {
        // A false flag means GUISetFreqVal caused this event. Skip it once and re-arm, so a
        // derived update is not converted back and the two spinners do not loop.
        if ( bolDoFreqVal )
            FrequencyToPeriod();
        else
            bolDoFreqVal = true;
    }


    /*
    ** Called when the frequency unit is changed, update the period.
    ** bolDoFreqUnit is the same as bolDoFreqVal in the above method.
    */
    private void jspinFreqUnitStateChanged( ChangeEvent evt )
    {
        if ( bolDoFreqUnit )
            FrequencyToPeriod();
        else
            bolDoFreqUnit = true;
    }


    /*
    ** Called when the period value changes.  Update the frequency.
    ** bolDoPeriodVal is the same as bolDoFreqVal in the two methods above.
    */
    private void jspinPeriodValStateChanged( ChangeEvent evt )
    {
        if ( bolDoPeriodVal )
            PeriodToFrequency();
        else
            bolDoPeriodVal = true;
    }


    /*
    ** Called when the period unit is changed.  Update the frequency.
    ** bolDoPeriodUnit is the same as bolDoFreqVal in the three methods above.
    */
    private void jspinPeriodUnitStateChanged( ChangeEvent evt )
    {
        if ( bolDoPeriodUnit )
            PeriodToFrequency();
        else
            bolDoPeriodUnit = true;
    }


    /**
     * Must hold every unit string passed to GUISetFreqUnit, including the initial "GHz".
     */
    private String freqUnit[] = { "KHz", "MHz", "GHz" };//Choices for freq
    /**
     * Must hold every unit FrequencyToPeriod can produce, plus the initial "ns".
     */
    private String timeUnit[] = { "ps", "ns", "us", "ms" };//Choices for period
    /**
     * Each flag is cleared just before a programmatic setValue and set back by the one change
     * event that follows.
     */
    private boolean bolDoFreqVal = true;//used to avoid loops
    private boolean bolDoFreqUnit = true;
    private boolean bolDoPeriodVal = true;
    private boolean bolDoPeriodUnit = true;
    private InstrParm instrParms;


    /*
    ** Set GUI to values from InstrParms.
    */
    public void ParmsToGUI()
    {
        double iFreqVal = instrParms.getFrequency();
        double iVal;
        //Our default frequency unit is 1e9 so chose a frequency range after this:
        String iUnit = "GHz";
        // Pick the largest unit that keeps the value at or above 1. For example, 2.4e9 Hz shows
        // 2.4 GHz and 5e8 Hz shows 500 MHz. Anything under 1e6 Hz falls into KHz, so 500 Hz shows
        // 0.5 KHz.
        if ( iFreqVal >= 1e9 )
        {
            iUnit = "GHz";
            iVal = iFreqVal * 1e-9;
        }
        else if ( iFreqVal >= 1e6 )
        {
            iUnit = "MHz";
            iVal = iFreqVal * 1e-6;
        }
        else
        {
            iUnit = "KHz";
            iVal = iFreqVal * 1e-3;
        }
        // Set the frequency spinners first, because FrequencyToPeriod reads them back.
        GUISetFreqVal( iVal );
        GUISetFreqUnit( iUnit );

        // The frequency listeners were suppressed above, so the period must be derived explicitly
        // here.
        FrequencyToPeriod();//set period GUI and default unit
    }


    /*
    ** Set InstrParms to values from the GUI.
    */
    public void GUIToParms()
    {
        // Stored in hertz. The period is not stored.
        double iVal = jspinFreqVal.getDoubleValue();
        String iUnit = jspinFreqUnit.getString();
        if ( iUnit == "KHz" )
            iVal *= 1e3;
        else if ( iUnit == "MHz" )
            iVal *= 1e6;
        else if ( iUnit == "GHz" )
            iVal *= 1e9;
        instrParms.setFrequency( iVal );
    }


    /*
    ** Called when the frequency GUI changes and from ParmsToGUI.
    ** Update the period GUI.
    */
    private void FrequencyToPeriod()
    {
        double iVal = jspinFreqVal.getDoubleValue();//get freq value
        double iTime = 0;
        String iUnit = jspinFreqUnit.getString();//get freq unit
        //Need the time unit to be defaulted to something
        String iTimeUnit = "ps";//picosec will be default for now
        double iPeriod = 1;//use to calc the period in seconds

        if ( iUnit == "KHz" )//convert freq val to big units again for computation
            iVal *= 1e3;
        else if ( iUnit == "MHz" )
            iVal *= 1e6;
        else if ( iUnit == "GHz" )
            iVal *= 1e9;
        
        // Example: 2 GHz gives 2e9 Hz and a period of 5e-10 s, shown as 500 ps. 100 MHz gives 1e-8
        // s, shown as 10 ns.
        iPeriod = 1 / iVal;//calc period
        
        //adjust the units for the period
        if ( iPeriod >= 1e-3 )
        {
            iTime = iPeriod * 1e3;
            iTimeUnit = "ms";
        }
        else if ( iPeriod >= 1e-6 )
        {
            iTime = iPeriod * 1e6;
            iTimeUnit = "us";
        }
        else if ( iPeriod >= 1e-9 )
        {
            iTime = iPeriod * 1e9;
            iTimeUnit = "ns";
        }
        else
        {
            iTime = iPeriod * 1e12;
            iTimeUnit = "ps";
        }

        GUISetPeriodVal( iTime );//set the period GUI stuff.
        GUISetPeriodUnit( iTimeUnit );
    }


    /*
    ** Update the frequency GUI thing.
    */
    private void PeriodToFrequency()
    {
        double iVal = jspinPeriodVal.getDoubleValue();
        double iFreq = 0;
        String iUnit = jspinPeriodUnit.getString();
        String iFreqUnit = "GHz";//our default frequency unit
        
        if ( iUnit == "ps" )
            iVal *= 1e-12;
        else if ( iUnit == "ns" )
            iVal *= 1e-9;
        else if ( iUnit == "us" )
            iVal *= 1e-6;
        else if ( iUnit == "ms" )
            iVal *= 1e-3;

        // Example: 500 ps is 5e-10 s, giving 2e9 Hz, shown as 2 GHz. The rounding step is applied
        // to the hertz value, before scaling to the display unit.
        iFreq = Utility.round( 1 / iVal, 3 );//calculate freq and round it for nicety

        //Set freq value to the frequency unit.
        if ( iFreq >= 1e9 )
        {
            iFreq = iFreq * 1e-9;
            iFreqUnit = "GHz";
        }
        else if ( iFreq >= 1e6 )
        {
            iFreq = iFreq * 1e-6;
            iFreqUnit = "MHz";
        }
        else
        {
            iFreq = iFreq * 1e-3;
            iFreqUnit = "KHz";
        }

        GUISetFreqVal( iFreq );//finally, set the GUI
        GUISetFreqUnit( iFreqUnit );
    }


    /*
    ** These should only be called from the three methods above. 
    ** They set the values of the GUI freq/period components and
    ** disable listeners to avoid loops.
    */

    private void GUISetFreqVal( double iVal )
    {
        // Clear the flag only when the value actually differs. The spinner model fires no change
        // event for an equal value, so a flag cleared then would stay false and swallow the user's
        // next edit.
        if ( jspinFreqVal.getDoubleValue() != iVal )
        {
            bolDoFreqVal = false;
            jspinFreqVal.setValue( iVal );
        }
    }


    private void GUISetFreqUnit( String iUnit )
    {
        if ( jspinFreqUnit.getString() != iUnit )
        {
            bolDoFreqUnit = false;
            jspinFreqUnit.setValue( iUnit );
        }
    }


    private void GUISetPeriodVal( double iVal )
    {
        if ( jspinPeriodVal.getDoubleValue() != iVal )
        {
            bolDoPeriodVal = false;
            jspinPeriodVal.setValue( iVal );
        }
    }


    private void GUISetPeriodUnit( String iUnit )
    {
        if ( jspinPeriodUnit.getString() != iUnit )
        {
            bolDoPeriodUnit = false;
            jspinPeriodUnit.setValue( iUnit );
        }
    }
}
