/*
 * Gives the runtime one new FacebookAPIContext per createContext call, whatever the context type;
 * initialize and dispose do nothing.
 */
package com.elsarix.extension.facebookapi;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class FacebookAPIExtension implements FREExtension
{
	@Override
	public void initialize()
	{
	}

	@Override
	public FREContext createContext( String contextType )
	{
		return new FacebookAPIContext();
	}

	@Override
	public void dispose()
	{
	}
}
