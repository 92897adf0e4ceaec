/*
 * Holds an NV item made of a NAM byte and two MIN2 values, an analog one and a CDMA one. read
 * slices the inherited mCmdToBeParsed hex string into these fields. generateCmdData rebuilds the
 * same 10-digit layout from them, so calling setCdmaMin2 between the two changes only the CDMA
 * part. write just runs read again on the response. The class also keeps a list of
 * DataChangeListener objects, which changeRegistStructData notifies in registration order.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.Utility;
import com.google.android.epst.internal.CmdParser;
import com.google.android.epst.internal.DataChangeListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

public class DM_NVI_ID_MIN2 extends NvItemBase implements DataChangeListener
{
    private String NAM = "00";
    private String ANALOG_MIN2 = "0000";
    private String CDMA_MIN2 = "0000";
    /**
     * Duplicates are kept, so a listener registered twice is called twice per notification.
     */
    private ArrayList< DataChangeListener > mListener = new ArrayList< DataChangeListener >();
    
    public void setCdmaMin2( String data )
    {
        this.CDMA_MIN2 = data;
    }

    public String getCdmaMin2()
    {
        return this.CDMA_MIN2;
    }
    
    public void read()
    {
        this.NAM = CmdParser.getSingleton().getResult( mCmdToBeParsed, 0, 2 );
        
        // Hex digits 2 to 6 (two bytes) go through Utility.ReverseByte, are parsed as base 16 and
        // decoded by Utility.DecodeBCD with 3, and the result is zero-padded to three decimal
        // digits.
        long dwMin2  = Long.parseLong( Utility.ReverseByte( this.mCmdToBeParsed.substring( 2, 6 ) ), 16 );
        this.ANALOG_MIN2  = String.format( "%03d", Utility.DecodeBCD( dwMin2, 3L ) );
        
        dwMin2  = Long.parseLong( Utility.ReverseByte( this.mCmdToBeParsed.substring( 6, 10 ) ), 16 );
        this.CDMA_MIN2  = String.format( "%03d", Utility.DecodeBCD(  dwMin2, 3L ) );
    }
    
    public void write()
    {
        this.read();
    }
    
    public String returnGenerateCmdData()
    {
        return null;
    }
    
    public String generateCmdData()
    {  
        // ANALOG_MIN2 has no setter, so this re-encodes whatever read last stored, or "0000"
        // before any read; a non-numeric value makes Long.parseLong throw NumberFormatException.
        long dwAnalogMin2 = Long.parseLong( this.ANALOG_MIN2 ); 
        String strHexAnalogMin2 = Long.toHexString( Utility.EncodeBCD( dwAnalogMin2, 3L ) );        
        // Each MIN2 becomes four hex digits after padding and Utility.ReverseByte, so the result
        // is 2 + 4 + 4 = 10 digits, the same span read consumes.
        String analogMin2 = Utility.ReverseByte( Utility.pendZero( strHexAnalogMin2, 4 ) );
        
        long dwCdmaMin2 = Long.parseLong( this.CDMA_MIN2 ); 
        String strHexCdmaMin2 = Long.toHexString( Utility.EncodeBCD( dwCdmaMin2, 3L ) );        
        String cdmaMin2 = Utility.ReverseByte( Utility.pendZero( strHexCdmaMin2, 4 ) );
        
        this.mCurrentCmdData = this.NAM + analogMin2 + cdmaMin2 ;
        
        return this.mCurrentCmdData;
    }
    
    public void onDataChange( Object data )
    {
        // Notifications sent to this object are ignored.
        ;
    }
    
    public void changeRegistStructData( NvItemBase data )
    {
        ListIterator< DataChangeListener > itr = mListener.listIterator();
        while ( itr.hasNext() )
        {
            itr.next().onDataChange( data );
        }
    }
    
    public void registerListener( DataChangeListener listener )
    {
        mListener.add( listener );
    }

    public Iterator< DataChangeListener > getRegisterCallback()
    {
        return mListener.iterator();
    }
    
}
