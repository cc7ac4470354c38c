package app.gartavia.task;

// How a search group is reached
public enum GroupMarker
{
    PATH,
    SHORTCUT
}
