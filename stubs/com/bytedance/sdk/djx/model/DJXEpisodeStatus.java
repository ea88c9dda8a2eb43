// Stand-in for the Pangle drama SDK's DJXEpisodeStatus: lock state of one episode.
package com.bytedance.sdk.djx.model;

public class DJXEpisodeStatus {
}
