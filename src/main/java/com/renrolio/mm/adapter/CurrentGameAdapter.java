package com.renrolio.mm.adapter;

/**
 * 我当前的比赛：背景、名称和状态, the same rows as HistoryGameAdapter (MatchCurrentModel has
 * MatchHistoryModel's shape).
 */
public class CurrentGameAdapter extends HistoryGameAdapter {
}
