/*
 * Groups the per-feature controllers for one context so the functions reach them through one
 * object. The three that dispatch events or open dialogs get the shared FREContext. The Graph API
 * controller needs no context and is built at field initialisation. Each accessor answers the same
 * instance for this object's whole life.
 */
package com.elsarix.extension.facebookapi.controller;

import com.adobe.fre.FREContext;
import com.elsarix.extension.facebookapi.controller.appevents.AppEventsController;
import com.elsarix.extension.facebookapi.controller.appinvites.AppInviteController;
import com.elsarix.extension.facebookapi.controller.games.GameRequestController;
import com.elsarix.extension.facebookapi.controller.graphapi.GraphAPIController;

public class FacebookAPIController
{
	private final AppEventsController appEvents;
	private final AppInviteController appInvite;
	private final GameRequestController gameRequest;
	private final GraphAPIController graphAPI = new GraphAPIController();

	public FacebookAPIController( FREContext context )
	{
		appEvents = new AppEventsController( context );
		appInvite = new AppInviteController( context );
		gameRequest = new GameRequestController( context );
	}

	public AppEventsController appEvents()
	{
		return appEvents;
	}

	public AppInviteController appInvite()
	{
		return appInvite;
	}

	public GameRequestController gameRequest()
	{
		return gameRequest;
	}

	public GraphAPIController graphAPI()
	{
		return graphAPI;
	}
}
