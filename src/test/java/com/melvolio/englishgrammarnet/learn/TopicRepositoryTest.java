/*
 * Checks that completion marks survive a reload of the same topic list and that a reset clears
 * them. Each change is waited out with flushTasks before the count is read.
 */
package com.melvolio.englishgrammarnet.learn;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.melvolio.englishgrammarnet.learn.repository.TopicRepository;
import com.melvolio.englishgrammarnet.learn.utility.JsonLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicRepositoryTest {

    @Test
    public void completingResettingAndRefillingKeepTheMarksRight() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TopicRepository repository = TestSupport.freshRepository(context);
        assertEquals(0, TestSupport.completedCount(repository));

        // Marking two different topics, 0 and 3, must make the count exactly 2.
        repository.upDateCompletedTopic(0);
        repository.upDateCompletedTopic(3);
        TestSupport.flushTasks();
        assertEquals(2, TestSupport.completedCount(repository));

        JsonLoader loader = new JsonLoader(context);
        // Inserting the same list again must leave the completed flags of existing rows alone;
        // otherwise the count would fall back to 0.
        repository.insertFromTopicsList(loader.getJSONObject(), loader.getTopicContents());
        TestSupport.flushTasks();
        assertEquals(2, TestSupport.completedCount(repository));

        repository.resetAllTopic();
        TestSupport.flushTasks();
        assertEquals(0, TestSupport.completedCount(repository));
    }
}
