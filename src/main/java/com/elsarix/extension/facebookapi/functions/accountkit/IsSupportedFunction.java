package com.elsarix.extension.facebookapi.functions.accountkit;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.utils.Errors;

public class IsSupportedFunction implements FREFunction
{

	@Override
	public FREObject call( FREContext context, FREObject[] freObjects )
	{
		// Without c.valid the account kit is never queried and false is returned; any exception leaves
		// null instead.
		FREObject r = null;

		try
		{
			FacebookAPIContext c = (FacebookAPIContext) context;
			boolean supported = false;
			if (c.valid)
			{
				supported = c.accountKit().isSupported();
			}
			r = FREObject.newObject( supported );
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}

		return r;
	}

}
