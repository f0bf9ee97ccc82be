package com.elsarix.extension.facebookapi.functions.appevents;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.utils.Errors;

public class SetFlushBehaviourFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] freObjects )
	{
		FREObject r = null;
		try
		{
			FacebookAPIContext c = (FacebookAPIContext) context;
			boolean accepted = false;
			if (c.valid)
			{
				// The string is passed on unchecked, so only the answer shows whether it was accepted; a
				// null argument throws, giving null.
				String behaviour = freObjects[0].getAsString();
				accepted = c.controller().appEvents().setFlushBehaviour( behaviour );
			}
			r = FREObject.newObject( accepted );
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return r;
	}
}
