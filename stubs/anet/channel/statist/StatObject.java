// Stand-in for the Alibaba network SDK's (anet) StatObject: base of a monitoring record.
package anet.channel.statist;

public abstract class StatObject {
}
