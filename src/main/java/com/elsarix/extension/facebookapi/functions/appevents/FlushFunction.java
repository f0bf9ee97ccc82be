package com.elsarix.extension.facebookapi.functions.appevents;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.utils.Errors;

public class FlushFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] freObjects )
	{
		FREObject r = null;
		try
		{
			FacebookAPIContext c = (FacebookAPIContext) context;
			boolean flushed = false;
			if (c.valid)
			{
				c.controller().appEvents().flush();
				// flush() returns nothing, so true means only that it did not throw; false when
				// c.valid is false.
				flushed = true;
			}
			r = FREObject.newObject( flushed );
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return r;
	}
}
