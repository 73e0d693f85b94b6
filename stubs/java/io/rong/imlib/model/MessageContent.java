// Stand-in for RongCloud IM's MessageContent: the body of a chat message.
package io.rong.imlib.model;

public abstract class MessageContent {
}
