// Stand-in for the client's ChatMessage event.
package net.runelite.api.events;

import lombok.Value;

@Value
public class ChatMessage
{
	String message;
}
