package com.renrolio.mm.Model;

/**
 * The user's current matches, paged; the same shape as MatchHistoryModel, whose ResEntity and
 * ListEntity it shares.
 */
public class MatchCurrentModel extends MatchHistoryModel {
}
