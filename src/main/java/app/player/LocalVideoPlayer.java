package app.player;

public class LocalVideoPlayer  {
}
